/*
 * A form row that shows a chosen province and city and, in edit mode, opens a two-level picker to
 * change them. At construction the layout is inflated into this view, the fields are bound, and
 * the province and city lists are filled from the city.json asset. A selection writes "province -
 * city" into the text and asks the hosting PersonalEditActivity to refresh its progress.
 * setEditStatus and setSaveStatus control whether taps open the picker.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.ellevo.julyonline.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class UpdateCityView extends FrameLayout implements OnOptionsSelectListener {
    @BindView(R.id.tvCity)
    TextView tvCity;
    Context mContext;
    OptionsPickerView pvOptions;
    UpdateProgressView updateProgressView;
    @BindView(R.id.dividerLine)
    View dividerLine;
    /**
     * Starts false, so taps do nothing until setEditStatus is called.
     */
    boolean isEnable;
    ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: entry i holds the city names of province i, which lets
     * onOptionsSelect index both lists with option1.
     */
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    public UpdateCityView(@NonNull Context context) {
        super(context);
    }

    public UpdateCityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_updatecity, this, true);
        ButterKnife.bind(this, view);
        getOptionData();
    }

    @OnClick(R.id.tvCity)
    public void onClick(View view) {
        if (isEnable) {
            showSelect();
        }
    }


    /**
     * A new picker is built on each enabled tap, and selections come back through onOptionsSelect.
     */
    private void showSelect() {
        pvOptions = new OptionsPickerBuilder(mContext, this)
                .setTitleText("")
                .setContentTextSize(18)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .setBackgroundId(Color.WHITE)
                .build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }



    public void setEditStatus() {
        isEnable = true;
        dividerLine.setVisibility(View.VISIBLE);
    }

    public void setSaveStatus() {
        isEnable = false;
        dividerLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Joins the lines of the city.json asset with no separators. On an IOException the error is
     * printed and whatever was read so far is returned. The reader is closed in finally either
     * way.
     */
    public String getJson() {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager manager = mContext.getAssets();
            reader = new BufferedReader(new InputStreamReader(manager.open("city.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e ) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Each province in the parsed AddressBean adds its name to options1Items and its city list to
     * options2Items. For example, two provinces with three and five cities give options1Items of
     * size 2 and city lists of sizes 3 and 5.
     */
    private void getOptionData() {
        String json=getJson();
        Gson gson = new Gson();
        AddressBean addressBean = gson.fromJson(json, AddressBean.class);
        for (int i=0;i<addressBean.getProvinces().size();i++){
            options1Items.add(i,addressBean.getProvinces().get(i).getName());
            ArrayList<String> cities=new ArrayList<>();
            for (int j=0;j<addressBean.getProvinces().get(i).getCitys().size();j++){
                cities.add(addressBean.getProvinces().get(i).getCitys().get(j));
            }
            options2Items.add(cities);
        }
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // With option1 = 2 and option2 = 0, the text is the third province's name, then " - ",
        // then that province's first city. mContext must be a PersonalEditActivity, or the cast
        // that follows fails.
        String text = options1Items.get(option1)+" - "+options2Items.get(option1).get(option2);//返回的分别是三个级别的选中位置
        tvCity.setText(text);
        ((PersonalEditActivity) mContext).setProgress();
    }

    public View getTextView() {
        return tvCity;
    }

    /**
     * Returns 0 while the trimmed text equals the placeholder 未填写, and 1 otherwise.
     */
    public int isComple() {
        if ("未填写".equals(tvCity.getText().toString().trim()))
            return 0;
        else
            return 1;
    }

    public void bindView(UpdateProgressView updateProgressView) {
        this.updateProgressView = updateProgressView;
    }
}
