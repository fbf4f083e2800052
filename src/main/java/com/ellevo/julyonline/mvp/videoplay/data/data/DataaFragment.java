/*
 * Lists the course materials for one video as expandable groups of files. The video id travels
 * through the arguments into courseId in onCreate, and initView then requests the material list
 * with that id. On success the list is stored and handed to an ExpandAdapter; when nothing comes
 * back, an empty-state layout is shown instead. Group taps go through onGroupClick, which lets a
 * group open only when its auth value is 1.
 */
package com.ellevo.julyonline.mvp.videoplay.data.data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.VideoDataBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.ElectiveService;
import com.ellevo.julyonline.common.base.BaseFragment;

import java.util.List;

public class DataaFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener {
    public static final String VIDEO_ID = "videoId";

    @BindView(R.id.expandView)
    ExpandableListView expandView;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    private int courseId;

    List<VideoDataBean> videoList;

    public static DataaFragment newInstances(int videoId) {
        DataaFragment dataFragment = new DataaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VIDEO_ID, videoId);
        dataFragment.setArguments(bundle);
        return dataFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, which holds when the fragment was built through newInstances.
        courseId = getArguments().getInt(VIDEO_ID);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        expandView.setOnGroupClickListener(this);
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The built-in group arrow is removed because ExpandAdapter draws its own indicator and
        // lock icons.
        expandView.setGroupIndicator(null);
        getData();
    }

    void getData() {
        // The request runs through the shared Retrofit setup and Gson schedule. Results come back
        // to onRequestDataSuccess, and failures go to onRequestDataError with the error's message.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(ElectiveService.class)
                .getData(courseId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<VideoDataBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<VideoDataBean> result) {
                        onRequestDataSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        onRequestDataError(e.getLocalizedMessage());
                    }
                });
    }

    private void onRequestDataSuccess(List<VideoDataBean> videoDataBean) {
        // videoList is stored before the adapter is set, so onGroupClick, which indexes into it,
        // always sees the list the groups were built from.
        this.videoList = videoDataBean;
        if (videoDataBean == null || videoDataBean.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
        } else {
            expandView.setAdapter(new ExpandAdapter(videoDataBean));
            ll_empty.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
        }
    }

    private void onRequestDataError(String errMsg) {

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so a group whose auth is anything other than 1 never
        // expands.
        if (videoList.get(groupPosition).getAuth() != 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_dataa;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With leak checking enabled, the fragment is handed to the app's reference watcher after
        // its view is torn down.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }
}
