/*
 * Posts a banner-click statistic: the zero-based position becomes a label that is sent with the
 * clicked id through ElectiveService. The request runs on an IO thread and its result comes back
 * on the main thread, where only a failure is acted on.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.ElectiveService;
import com.ellevo.julyonline.common.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StatisticsHelper {
    /**
     * Positions 0 to 19 map to "banner1" to "banner20" (position 4 gives "banner5"); any other
     * value, negatives included, throws a RuntimeException before any request is made.
     */
    public static void statc(String id, int position,FragmentActivity activity){
        String w = "";
        if (position ==0 ){
            w = "banner1";
        }else if(position == 1){
            w = "banner2";
        }else if(position == 2){
            w = "banner3";
        }else if(position == 3){
            w = "banner4";
        }else if(position == 4){
            w = "banner5";
        }else if(position == 5){
            w = "banner6";
        }else if(position == 6){
            w = "banner7";
        }else if(position == 7){
            w = "banner8";
        }else if(position == 8){
            w = "banner9";
        }else if(position == 9){
            w = "banner10";
        }else if(position == 10){
            w = "banner11";
        }else if(position == 11){
            w = "banner12";
        }else if(position == 12){
            w = "banner13";
        }else if(position == 13){
            w = "banner14";
        }else if(position == 14){
            w = "banner15";
        }else if(position == 15){
            w = "banner16";
        }else if(position == 16){
            w = "banner17";
        }else if(position == 17){
            w = "banner18";
        }else if(position == 18){
            w = "banner19";
        }else if(position == 19){
            w = "banner20";
        }else{
            throw new RuntimeException("banner is too long !");
        }

        // statc returns at once without waiting; the third postStatic argument is the fixed "2",
        // and the success handler does nothing.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(ElectiveService.class)
                .postStatic(id,w,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<List<String>>>(activity) {
                    @Override
                    public void onFailed(HttpThrowable error) {
                        ToastUtils.showShort(error.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseGsonBean<List<String>> data) {
                    }
                });
    }
}
