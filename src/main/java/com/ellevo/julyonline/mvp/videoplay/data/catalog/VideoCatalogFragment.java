/*
 * Shows the course catalog for the video player and keeps the playing lesson highlighted. initView
 * reads the course and video ids that newInstance stored, sets up an empty adapter and asks the
 * presenter for the catalog. The result arrives in getCatalogSuccess, which opens stages, marks
 * the playing lesson, drops empty stages and fills the adapter. setCurrentPlayPosition later edits
 * flags on the cached lessons and hands that list to the adapter to redraw. A listener given
 * before the view exists is kept and handed over in initView.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoCatalogFragment extends BaseFragment implements VideoCatalogContract.View {

    @BindView(R.id.recycler_catalog)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Course id from the arguments; the retry button and onRefreshData reuse it.
     */
    private int v_course_id;
    /**
     * Id of the lesson to highlight; a value of 0 skips the whole per-stage pass in
     * getCatalogSuccess.
     */
    private int video_id;
    private VideoCatalogAdapter catalogAdapter;
    private List<VideoCatalogBean.LessonsBeanX> lessons;
    private VideoCatalogPresenter presenter;
    /**
     * Kept so a listener set before initView can still reach the adapter once the adapter exists.
     */
    private VideoCatalogAdapter.OnItemClickListener onItemClickListener;

    public static VideoCatalogFragment newInstance(int cid, int video_id) {
        VideoCatalogFragment videoCatalogFragment = new VideoCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("v_course_id", cid);
        bundle.putInt("video_id", video_id);
        videoCatalogFragment.setArguments(bundle);
        return videoCatalogFragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        v_course_id = getArguments().getInt("v_course_id");
        video_id = getArguments().getInt("video_id");
        // The adapter starts empty, with the listener the player set before this view existed.
        catalogAdapter = new VideoCatalogAdapter(null, null);
        catalogAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.addItemDecoration(new VideoCatalogDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(catalogAdapter);
        // The presenter is created here and reused by retry and refresh, so those must not run
        // before initView.
        presenter = new VideoCatalogPresenter(getActivity(), this);
        loadingLayout.showLoading();
        presenter.getCataLog(v_course_id);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_video_catalog;
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // Switches back to the loading state before re-requesting; getCatalogSuccess or
                // getCatalogFail ends it.
                loadingLayout.showLoading();
                presenter.getCataLog(v_course_id);
            }
        });
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public void getCatalogSuccess(VideoCatalogBean bean) {
        loadingLayout.showContent();
        // The bean's list is kept and edited in place: stage flags, the highlight and removals all
        // act on it.
        lessons = bean.getLessons();
        List<String> types = new ArrayList<>();
        // With video_id 0 the whole pass is skipped, so no stage is opened, no lesson is marked
        // and no stage is collected for removal.
        if (video_id != 0 && lessons != null && lessons.size() > 0) {
            for (int i = 0; i < lessons.size(); i++) {
               // A material stage is collected when it has no data or a file_num of 0 or less; any
               // other stage is collected when it has no lessons. Example: stages [intro with 2
               // lessons, material with null data, ch2 with 0 lessons] collect [material, ch2].
               if (lessons.get(i).getStage() != null && lessons.get(i).getStage().equals("material")){
                   if (lessons.get(i).getData() == null || (lessons.get(i).getData() != null && lessons.get(i).getData().getFile_num() <= 0)){
                       types.add(String.valueOf(lessons.get(i).getStage()));
                   }
               }
               if (lessons.get(i).getStage() != null && !lessons.get(i).getStage().equals("material")){
                   if (lessons.get(i).getLessons() == null || lessons.get(i).getLessons().size() <= 0){
                       types.add(String.valueOf(lessons.get(i).getStage()));
                   }
               }
                lessons.get(i).setIs_open(1);

                if (lessons.get(i).getLessons() != null && lessons.get(i).getLessons().size() > 0) {
                    for (int j = 0; j < lessons.get(i).getLessons().size(); j++) {
                        // Each lesson is reset to 0 first, so only the one whose id matches
                        // video_id ends with video_type 1, which the row shows as playing.
                        lessons.get(i).getLessons().get(j).setVideo_type(0);
                        //当前目录下播放
                        if (lessons.get(i).getLessons().get(j).getId() == video_id) {
                            lessons.get(i).getLessons().get(j).setVideo_type(1);
                        }
                    }
                }
                // The last stage in the list before filtering gets is_end 1.
                if (i == (lessons.size() - 1)) {
                    lessons.get(i).setIs_end(1);
                }
            }
        }
        // Set before the list is appended, so holders created for it receive the course's flag.
        catalogAdapter.setIsAist(bean.getCourse().isIs_aist());

        // Removal matches by stage name, so every entry sharing a collected name is removed, not
        // only the empty one. j-- keeps the index on the entry that slid into the removed slot.
        // The example above leaves only [intro].
        for (int i = 0; i < types.size(); i++) {
            for (int j = 0; j < lessons.size(); j++) {
                if (lessons.get(j).getStage() != null && lessons.get(j).getStage().equals(types.get(i))) {
                    lessons.remove(j);
                    j--;
                }
            }
        }

        // Clears before appending, so a reload replaces the rows instead of adding to them.
        catalogAdapter.clearWithNotify();
        catalogAdapter.appendListWithNotify(lessons);

    }

    @Override
    public void getCatalogFail(String msg) {
        // Shows the error state, whose retry button requests the catalog again.
        loadingLayout.showError();
        ToastUtils.showShort(msg);
    }

    /**
     * 重新加载目录列表
     */
    public void onRefreshData() {
        // Unlike retry, this does not switch to the loading state, so the current rows stay
        // visible until the result arrives.
        presenter.getCataLog(v_course_id);
    }

    /**
     * 设置当前播放视频的高亮显示
     */
    public void setCurrentPlayPosition(int video_id) {
        // Ignored until a catalog has loaded, and in that case video_id is not updated either.
        if (lessons != null && lessons.size() > 0) {
            this.video_id = video_id;
            for (int i = 0; i < lessons.size(); i++) {
                if (lessons.get(i).getLessons() != null && lessons.get(i).getLessons().size() > 0) {
                    for (int j = 0; j < lessons.get(i).getLessons().size(); j++) {
                        // Stages holding the new video are opened, while other stages keep their
                        // current open state.
                        lessons.get(i).getLessons().get(j).setVideo_type(0);
                        //当前目录下播放
                        if (lessons.get(i).getLessons().get(j).getId() == video_id) {
                            lessons.get(i).getLessons().get(j).setVideo_type(1);
                            lessons.get(i).setIs_open(1);
                        }
                    }
                }
                catalogAdapter.notifyTelescopicPage((ArrayList<VideoCatalogBean.LessonsBeanX>) lessons);
            }
        }
    }

    /**
     * May be called before or after initView; the field covers the first case and the null check
     * covers the second.
     */
    public void setOnClickListener(VideoCatalogAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (catalogAdapter != null) {
            catalogAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * Adds a 14dp band below the list, filled with the colorF7F8F9 resource.
     */
    public class VideoCatalogDecoration extends RecyclerView.ItemDecoration {
        private Paint mPaint;
        private final int bottom;

        public VideoCatalogDecoration(Context context) {
            int dp2px = DensityUtil.dp2px(context, 14);
            bottom = dp2px;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(getResources().getColor(R.color.colorF7F8F9));
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the view at the last adapter position gets the bottom offset, which reserves
            // the space onDraw paints.
            if (parent.getAdapter().getItemCount() - 1 == parent.getChildAdapterPosition(view)) {
                outRect.set(0, 0, 0, bottom);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int paddingLeft = parent.getPaddingLeft();
            int paddingRight = parent.getMeasuredWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int index = 0; index < childCount; index++) {
                // 最后一个的底部
                if (index == childCount - 1) {
                    View childAt = parent.getChildAt(index);
                    RecyclerView.LayoutParams mLayoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                    int paddingTop = childAt.getBottom() + mLayoutParams.bottomMargin;
                    int paddingBottom = paddingTop + bottom;
                    c.drawRect(paddingLeft, paddingTop, paddingRight, paddingBottom, mPaint);
                }
            }
        }
    }
}
