/*
 * Shows the preferences from R.xml.preferences. When the storage path from SDCardUtils is not
 * mounted, the save-path switch is forced on, greyed out and labelled as SD card unavailable. Each
 * resume restyles the list divider, and onDestroyView passes the fragment to a leak watcher when
 * that is turned on.
 */
package com.ellevo.julyonline.mvp.setting;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.ListView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.SDCardUtils;

public class SettingFragment extends PreferenceFragment {


    private SwitchPreference saveInInnerPreference;

    public SettingFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // In onResume the fragment's view exists, and android.R.id.list is the ListView that
        // PreferenceFragment shows preferences in.
        ListView categoryList = (ListView) getView().findViewById(android.R.id.list);
        categoryList.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_listview_setting));
    }

    private void initView() {
        // The key comes from a string resource, and the preference with that key in the XML must
        // be a SwitchPreference or this cast fails.
        saveInInnerPreference = (SwitchPreference) findPreference(ResUtils.getString(R.string.key_preference_save_path));
        //判断SD卡是否可用
        if (!SDCardUtils.checkMounted(SDCardUtils.getStoragePath(true))) {
            // The on-summary only shows while checked, so the switch is forced checked and then
            // disabled to keep the user from turning it off.
            saveInInnerPreference.setSummaryOn(R.string.sd_card_is_not_available);
            saveInInnerPreference.setChecked(true);
            saveInInnerPreference.setEnabled(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AppHelper.isLeakCanary()) {
            // Watching starts only once the view is gone, so a fragment still held after this
            // point can be reported as leaked.
            App.getRefWather(getContext()).watch(this);
        }
    }
}
