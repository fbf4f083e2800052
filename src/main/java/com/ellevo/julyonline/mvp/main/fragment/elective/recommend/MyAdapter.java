/*
 * Builds the recommendation list: when livingList has items, position 0 is a single live row
 * showing the whole list, and every later position shows dataList[position - flag]. The flag field
 * carries that offset. getItemCount sets it to 0 or 1, and onBindViewHolder and the more-click
 * callback read it, so binding relies on a count taken after the latest setDataList. The first
 * recommendation row hides its more link and fetches an ad banner each time it binds. It caches
 * the banner JSON in the record from queryFragmentData(1) and falls back to that cached banner
 * when the request fails.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddBanner;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AddService;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type for the leading live row; the recommendation rows use TYPE_RECORD1.
     */
    private static final int TYPE_LIVING1 = 2;
    // 正常类型
    private static final int TYPE_RECORD1 = 1;
    /**
     * One entry per recommendation row; may be null, which getItemCount counts as empty.
     */
    private List<ElectiveRecommendEntity.RecommendBean> dataList;
    private List<LivingEntity> livingList;

    private onTextViewMoreClickListener listener;
    /**
     * Offset between adapter positions and dataList indices: 1 when a live row leads, else 0. It
     * is written only in getItemCount.
     */
    int flag = 0;

    public MyAdapter(List<ElectiveRecommendEntity.RecommendBean> dataList, List<LivingEntity> livingList) {
        this.dataList = dataList;
        this.livingList = livingList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_LIVING1 == viewType) {
            return new MyViewHolder1(parent, R.layout.item_recommend1);
        } else {
            return new MyViewHolder(parent, R.layout.item_recommend);
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder class, chosen in onCreateViewHolder from getItemViewType, decides the
        // binding, so the live row never indexes dataList.
        if (holder instanceof MyViewHolder1) {
            MyViewHolder1 ViewHolder1 = (MyViewHolder1) holder;
            ViewHolder1.setData(livingList);
        } else {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The first recommendation row has no visible more text and no click listener; other
            // rows report clicks with their adapter position and bean.
            if (position == flag) {
                myViewHolder.recyclerViewWithTitle.getTextView().setVisibility(View.GONE);
                myViewHolder.recyclerViewWithTitle.setOnClickListener((View.OnClickListener) null);
            } else {
                myViewHolder.recyclerViewWithTitle.getTextView().setVisibility(View.VISIBLE);
                myViewHolder.recyclerViewWithTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Example: with a live row (flag 1), a click on position 3 reports
                            // position 3 and dataList[2].
                            listener.onMoreClick(position, dataList.get(position - flag));
                        }
                    }
                });
            }
            myViewHolder.setData(dataList.get(position - flag));
            // The ad request runs only for the first recommendation row whose layout provides an
            // ad image, and it is sent again on every rebind of that row.
            if (position == flag && myViewHolder.recyclerViewWithTitle.getImageAd() != null) {
                myViewHolder.recyclerViewWithTitle.getLinearLayout().setVisibility(View.VISIBLE);
                RetrofitUtils.getInstance()
                        .buildRetrofit(true,1)
                        .initService(AddService.class)
                        .getUrl()
                        .compose(RetrofitUtils.<AddBanner>buildGsonSchedule())
                        .subscribe(new RetrofitObserver<AddBanner>((FragmentActivity) (myViewHolder.getContext())) {
                            @Override
                            public void onSuccess(final AddBanner data) {
                                // The banner JSON goes into the fourteenth constructor position on
                                // insert; an existing record keeps its other columns.
                                PageFragmentData data1 = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                                if (data1 != null) {
                                    data1.setElectiveAdvert(App.getGson().toJson(data));
                                    PageFragmentCacheDao.getInstance().update(data1);
                                } else {
                                    PageFragmentData data2 = new PageFragmentData(1, 0, "", "", "", 0, "", "", "", "", 0, "", "", App.getGson().toJson(data));
                                    PageFragmentCacheDao.getInstance().insert(data2);
                                }
                                // Only status 1 shows the image and sets its click handler; any
                                // other status hides it.
                                if (data.getInfo().getStatus() == 1) {
                                    myViewHolder.recyclerViewWithTitle.getImageAd().setVisibility(View.VISIBLE);
                                    Glide.with(App.getContext()).load(data.getInfo().getNew_path()).into(myViewHolder.recyclerViewWithTitle.getImageAd());
                                    myViewHolder.recyclerViewWithTitle.getImageAd().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Jump type 1 opens course detail and needs jump_url
                                            // to parse as an integer course id; type 2 opens
                                            // jump_url in WebActivity; other types do nothing.
                                            int i = data.getInfo().getJump_type();
                                            if (i == 1) {
                                                Intent intent = new Intent(myViewHolder.getContext(), CourseDetailV33Activity.class);
                                                intent.putExtra("course_id", Integer.parseInt(data.getInfo().getJump_url()));
                                                myViewHolder.getContext().startActivity(intent);
                                            } else if (i == 2) {
                                                Intent intent = new Intent(myViewHolder.getContext(), WebActivity.class);
                                                intent.putExtra("url", data.getInfo().getJump_url());
                                                myViewHolder.getContext().startActivity(intent);
                                            }
                                        }

                                    });
                                } else {
                                    myViewHolder.recyclerViewWithTitle.getImageAd().setVisibility(View.GONE);
                                }


                            }

                            @Override
                            public void onFailed(HttpThrowable throwable) {
                                // With no record or an empty stored advert, nothing is drawn;
                                // otherwise the cached banner is loaded with the same jump
                                // handling as the success path.
                                PageFragmentData data = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                                if (data != null && !TextUtils.isEmpty(data.getElectiveAdvert())) {
                                    final AddBanner bannerData = App.getGson().fromJson(data.getElectiveAdvert(), AddBanner.class);
                                    Glide.with(myViewHolder.getContext()).load(bannerData.getInfo().getNew_path()).into(myViewHolder.recyclerViewWithTitle.getImageAd());
                                    myViewHolder.recyclerViewWithTitle.getImageAd().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            int i = bannerData.getInfo().getJump_type();
                                            if (i == 1) {
                                                Intent intent = new Intent(myViewHolder.getContext(), CourseDetailV33Activity.class);
                                                intent.putExtra("course_id", Integer.parseInt(bannerData.getInfo().getJump_url()));
                                                myViewHolder.getContext().startActivity(intent);
                                            } else if (i == 2) {
                                                Intent intent = new Intent(myViewHolder.getContext(), WebActivity.class);
                                                intent.putExtra("url", bannerData.getInfo().getJump_url());
                                                myViewHolder.getContext().startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                        });

            } else {
                // Rows other than the first recommendation row hide the ad area, which matters
                // because holders are reused.
                myViewHolder.recyclerViewWithTitle.getLinearLayout().setVisibility(View.GONE);
            }

        }


    }

    @Override
    public int getItemCount() {
        // Example: three live items and four recommendations give flag 1 and a count of 5. No live
        // items and four recommendations give flag 0 and 4. Live items with a null dataList give
        // 1, the live row alone.
        if (livingList == null || livingList.size() == 0) {
            flag = 0;
            return dataList != null ? dataList.size() : 0;
        } else {
            flag = 1;
            return dataList != null ? dataList.size() + 1 : 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same empty-or-null test as getItemCount, so the live row type appears at
        // position 0 exactly when flag is 1.
        if (livingList == null || livingList.size() == 0) {
            return TYPE_RECORD1;
        } else {
            if (position == 0) {
                return TYPE_LIVING1;
            } else {
                return TYPE_RECORD1;
            }
        }

    }

    public void setListener(onTextViewMoreClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces both lists without notifying the RecyclerView; the caller has to trigger the
     * refresh, and the next getItemCount recomputes flag.
     */
    public void setDataList(List<ElectiveRecommendEntity.RecommendBean> dataList, List<LivingEntity> livingList) {

        this.livingList = livingList;
        this.dataList = dataList;
    }

    /**
     * Receives the clicked adapter position, which includes the live-row offset, and the bean that
     * row shows.
     */
    public interface onTextViewMoreClickListener {
        void onMoreClick(int position, ElectiveRecommendEntity.RecommendBean bean);
    }
}
