/*
 * Keeps one private preferences file that remembers what was last seen for question categories and
 * question lists, so each fresh server list can be marked with a "new" flag that lasts 48 hours
 * after a change is first seen. Each get*Data method checks every item against its stored JSON
 * copy, stores new copies where needed, flags the item in the caller's list and commits once. The
 * same file also holds a daily "show new" date, a contact number and a push token. init must run
 * once with a Context before getInstance or any other method is used.
 */
package com.ellevo.julyonline.mvp.queslookforlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.NotifyUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.view.dialog.OpenNotifyDialog;

import java.util.List;

public class SharedPreferencesHelper {
    private static final String FILE_NAME = "app_data";
    /**
     * Static so every caller shares the handle opened by the single constructor call in init.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferencesHelper instance;

    /**
     * Only init calls this, so the field above is assigned once per process.
     */
    private SharedPreferencesHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Passing the application context means the stored handle does not keep an Activity alive;
     * calls after the first do nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
    }

    /**
     * Throws until init has been called.
     */
    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("class should init!");
        }
        return instance;
    }

    /**
     * 86,400,000 ms, one day; only CacheTime is read in the shown methods.
     */
    public static final int OneTime = 1000 * 60 * 60 * 24;//24小时
    /**
     * 172,800,000 ms, which still fits in an int; a "new" flag older than this is cleared.
     */
    public static final int CacheTime = 1000 * 60 * 60 * 24 * 2;//48小时消失

    /**
     * Returns the same list it is given, changed in place: an item gets isNew true when its stored
     * copy under kp_id + kp_name + "1" shows a higher ques_num within the last 48 hours.
     * getCellData uses the same "1" keys, so both methods read and update the same entries.
     */
    public List<QuesEntity.InfoBean.CategoryBean> getSmallData(List<QuesEntity.InfoBean.CategoryBean> data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (int i = 0; i < data.size(); i++) {
            QuesEntity.InfoBean.CategoryBean temBeanJson = data.get(i);
            String cacheJson = mSharedPreferences.getString(temBeanJson.getKp_id() + temBeanJson.getKp_name()+"1", "");
            // First sighting: the server copy is stored as the baseline and the item is returned
            // without the flag.
            if (TextUtils.isEmpty(cacheJson)) {
                String infoBeanContent = temBeanJson.toJson();
                editor.putString(temBeanJson.getKp_id() + temBeanJson.getKp_name() + "1", infoBeanContent);
            } else {
                Gson gson = new Gson();
                QuesEntity.InfoBean.CategoryBean categoryBean = gson.fromJson(cacheJson, QuesEntity.InfoBean.CategoryBean.class);
                //如果缓存的当前值，与返回回来的值一致，则要判断缓存的时间是否已经过期，如果过期，将相应设置清零，如果没有过期，则展示
                if (temBeanJson.getQues_num() == categoryBean.getQues_num()){
                    if (categoryBean.isNew()){
                        long sinceTime = (System.currentTimeMillis() - categoryBean.getLastUpdateTime());
                        // Example: a flag stored 50 hours ago gives 180,000,000 ms, more than
                        // 172,800,000, so the stored copy is reset and the returned item keeps its
                        // server default.
                        if (sinceTime > CacheTime) {
                            categoryBean.setNew(false);
                            categoryBean.setLastUpdateTime(0);
                            cacheJson = categoryBean.toJson();
                            editor.putString(categoryBean.getKp_id() + temBeanJson.getKp_name()+"1", cacheJson);
                        }else{
                            temBeanJson.setNew(true);
                        }
                    }
                }else if (temBeanJson.getQues_num() > categoryBean.getQues_num()){
                    temBeanJson.setLastUpdateTime(System.currentTimeMillis());
                    temBeanJson.setNew(true);
                    cacheJson = temBeanJson.toJson();
                    editor.putString(temBeanJson.getKp_id() + temBeanJson.getKp_name()+"1", cacheJson);
                }
            }
        }
        // All puts from the loop are written together in one synchronous commit.
        editor.commit();
        return data;
    }

    /**
     * Same logic as getSmallData, but it uses "2" keys and also tracks numAdd, the number of
     * questions added. Example: stored 10, server 13 gives numAdd 3. A call within 48 hours that
     * still sees 13 copies 3 back onto the item, and a later call resets it to 0.
     */
    public List<QuesEntity.InfoBean.CategoryBean> getBigData(List<QuesEntity.InfoBean.CategoryBean> data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (int i = 0; i < data.size(); i++) {
            QuesEntity.InfoBean.CategoryBean temBeanJson = data.get(i);
            String cacheJson = mSharedPreferences.getString(temBeanJson.getKp_id() + temBeanJson.getKp_name()+"2", "");
            if (TextUtils.isEmpty(cacheJson)) {
                String infoBeanContent = temBeanJson.toJson();
                editor.putString(temBeanJson.getKp_id() + temBeanJson.getKp_name()+"2", infoBeanContent);
            } else {
                Gson gson = new Gson();
                QuesEntity.InfoBean.CategoryBean categoryBean = gson.fromJson(cacheJson, QuesEntity.InfoBean.CategoryBean.class);
                //如果缓存的当前值，与返回回来的值一致，则要判断缓存的时间是否已经过期，如果过期，将相应设置清零，如果没有过期，则展示
                if (temBeanJson.getQues_num() == categoryBean.getQues_num()){
                    if (categoryBean.isNew()){
                        long sinceTime = (System.currentTimeMillis() - categoryBean.getLastUpdateTime());
                        if (sinceTime > CacheTime) {
                            categoryBean.setNew(false);
                            // Clearing numAdd together with the flag keeps an expired entry from
                            // showing an old count.
                            categoryBean.setNumAdd(0);
                            categoryBean.setLastUpdateTime(0);
                            cacheJson = categoryBean.toJson();
                            editor.putString(categoryBean.getKp_id() + temBeanJson.getKp_name()+"2", cacheJson);
                        }else{
                            temBeanJson.setNew(true);
                            // The count comes from the stored copy because the server item has no
                            // numAdd of its own.
                            temBeanJson.setNumAdd(categoryBean.getNumAdd());
                        }
                    }
                }else if (temBeanJson.getQues_num() > categoryBean.getQues_num()){
                    temBeanJson.setLastUpdateTime(System.currentTimeMillis());
                    temBeanJson.setNew(true);
                    temBeanJson.setNumAdd(temBeanJson.getQues_num()-categoryBean.getQues_num());
                    cacheJson = temBeanJson.toJson();
                    editor.putString(temBeanJson.getKp_id() + temBeanJson.getKp_name()+"2", cacheJson);
                }
            }
        }
        editor.commit();
        return data;
    }


    /**
     * Same as getSmallData except that it uses the shared App Gson instance.
     */
    public List<QuesEntity.InfoBean.CategoryBean> getCellData(List<QuesEntity.InfoBean.CategoryBean> data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (int i = 0; i < data.size(); i++) {
            QuesEntity.InfoBean.CategoryBean temBeanJson = data.get(i);
            String cacheJson = mSharedPreferences.getString(temBeanJson.getKp_id() + temBeanJson.getKp_name()+"1", "");
            if (TextUtils.isEmpty(cacheJson)) {
                String infoBeanContent = temBeanJson.toJson();
                editor.putString(temBeanJson.getKp_id() + temBeanJson.getKp_name()+"1", infoBeanContent);
            } else {
                Gson gson = App.getGson();
                QuesEntity.InfoBean.CategoryBean categoryBean = gson.fromJson(cacheJson, QuesEntity.InfoBean.CategoryBean.class);
                //如果缓存的当前值，与返回回来的值一致，则要判断缓存的时间是否已经过期，如果过期，将相应设置清零，如果没有过期，则展示
                if (temBeanJson.getQues_num() == categoryBean.getQues_num()){
                    if (categoryBean.isNew()){
                        long sinceTime = (System.currentTimeMillis() - categoryBean.getLastUpdateTime());
                        if (sinceTime > CacheTime) {
                            categoryBean.setNew(false);
                            categoryBean.setLastUpdateTime(0);
                            cacheJson = categoryBean.toJson();
                            editor.putString(categoryBean.getKp_id() + temBeanJson.getKp_name()+"1", cacheJson);
                        }else{
                            temBeanJson.setNew(true);
                        }
                    }
                }else if (temBeanJson.getQues_num() > categoryBean.getQues_num()){
                    temBeanJson.setLastUpdateTime(System.currentTimeMillis());
                    temBeanJson.setNew(true);
                    cacheJson = temBeanJson.toJson();
                    editor.putString(temBeanJson.getKp_id() + temBeanJson.getKp_name()+"1", cacheJson);
                }
            }
        }
        editor.commit();
        return data;
    }

    /**
     * dataCache must hold at least one element, because the category id used for the first-run
     * flag is read from its first item. On the first call for a category, every item in data is
     * saved as the baseline and nothing is flagged. Later calls check dataCache: a question with
     * no stored entry is new, and a stored entry still inside the 48-hour window keeps its flag.
     */
    public List<QueListBean.InfoBean> getQuesData(List<QueListBean.InfoBean> dataCache, List<QuesListEntity.InfoBean> data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        boolean isFirst = mSharedPreferences.getBoolean("isFirstInit"+dataCache.get(0).getCategoryId(),true);
        if (isFirst){
            // Setting this before the loop means the baseline is saved only once per category.
            editor.putBoolean("isFirstInit"+dataCache.get(0).getCategoryId(),false);
            for (int i = 0; i < data.size(); i++) {
                QuesListEntity.InfoBean temBeanJson = data.get(i);
                String cacheJson = temBeanJson.toJson();
                editor.putString(temBeanJson.getCategory_id() + "ques"  + temBeanJson.getQues_id(), cacheJson);
            }
        }else{
            for (int i = 0; i < dataCache.size(); i++) {
                QueListBean.InfoBean temBeanJson = dataCache.get(i);
                String cacheJson = mSharedPreferences.getString(temBeanJson.getCategoryId() + "ques"  + temBeanJson.getQues_id(), "");
                // No stored entry means the question was missing from the baseline, so the flag
                // and timestamp are saved now and the window starts.
                if (TextUtils.isEmpty(cacheJson)) {
                    temBeanJson.setNew(true);
                    temBeanJson.setLastUpdateTime(System.currentTimeMillis());
                    cacheJson = temBeanJson.toJson();
                    editor.putString(temBeanJson.getCategoryId() + "ques" + temBeanJson.getQues_id(), cacheJson);
                } else {
                    QueListBean.InfoBean infoBean = App.getGson().fromJson(cacheJson, QueListBean.InfoBean.class);
                    if (infoBean.isNew()){
                        long sinceTime = (System.currentTimeMillis() - infoBean.getLastUpdateTime());
                        if (sinceTime > CacheTime) {
                            infoBean.setLastUpdateTime(0);
                            infoBean.setNew(false);
                            cacheJson = infoBean.toJson();
                            editor.putString(infoBean.getCategoryId() + "ques" + infoBean.getQues_id(), cacheJson);
                        }else{
                            // Only the returned item is changed here; the stored entry keeps its
                            // original timestamp, so the window is not extended.
                            temBeanJson.setNew(true);
                        }
                    }
                }
            }
        }
        editor.commit();
        return dataCache;
    }



    /**
     * 未登录且与上次调用不在同一天时返回true
     */
    public boolean getIsShowNew() {
        // A logged-in user always gets false, and "last" is left unchanged.
        boolean isLogined = (boolean) SPUtils.get("comeJuly", "isLogined", false);
        String lastDate = mSharedPreferences.getString("last", "");
        if (!isLogined) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            //如果同一天,则不弹
            if (TimeUtils.isSameData(System.currentTimeMillis() + "", lastDate)) {
                editor.putString("last", System.currentTimeMillis() + "");
                editor.commit();
                return false;
            } else {
                editor.putString("last", System.currentTimeMillis() + "");
                editor.commit();
                return true;
            }
        }
        return false;
    }

    public String getCustomQQ(){
        return mSharedPreferences.getString("customQQ","");
    }

    public void setCustomQQ(String qq){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("customQQ",qq);
        editor.commit();
    }
    /**
     * The token and its source code are written in one commit so they stay paired.
     */
    public void setPushToken(String pushToken , int pushSource){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("push_token",pushToken);
        editor.putInt("push_source",pushSource);
        editor.commit();
    }
    public String getPushToken(){
        return mSharedPreferences.getString("push_token","");
    }
    /**
     * Defaults to 0 when no source has been stored.
     */
    public int getPushSource(){
        return mSharedPreferences.getInt("push_source",0);
    }

    private void homeDialogSort(){
        // The count is read from the separate "comeJuly" store through SPUtils, not from this
        // helper's file.
        int openAppNumber = (int) SPUtils.get("comeJuly", "openAppNumber", 0);
        if (openAppNumber == 1) {
            //没有通知栏权限的时候
            if (!NotifyUtils.isPermissionOpen(App.getContext())) {
                // The dialog is built with the application context, not an Activity.
                new OpenNotifyDialog(App.getContext(), R.style.ScaleDialog).show();
            }
        }
    }

}
