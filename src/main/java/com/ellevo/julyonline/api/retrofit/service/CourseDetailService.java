/*
 * Declares Retrofit calls used by the course detail screen: course detail and expiry data, share
 * and red packet links, orders and order status under /pdd, audition video calls, video permission
 * checks and distribution rankings. Most calls wrap their payload in BaseGsonBean.
 * getDistributionList is the exception and parses straight into DistributionListData. splitePacket
 * sends a caller-built okhttp RequestBody as it is, so the caller sets both its media type and its
 * content.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CheckPermissionBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV31Entity;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.DistributionListData;
import com.ellevo.julyonline.api.retrofit.bean.DownloadExpireTime;
import com.ellevo.julyonline.api.retrofit.bean.OrderBean;
import com.ellevo.julyonline.api.retrofit.bean.PacketSplit;
import com.ellevo.julyonline.api.retrofit.bean.PddBean;
import com.ellevo.julyonline.api.retrofit.bean.PddOrderStatus;
import com.ellevo.julyonline.api.retrofit.bean.RedPacketUrl;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.PingTuanSuccessBean;
import com.ellevo.julyonline.mvp.coursedetail.v33.ResumeBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseDetailService {

    @GET("/dist/create_code?course_id=")
    Observable<BaseGsonBean<DigstUrlBean>> getDigstUrl(@Query("course_id") int course_id);

    /**
     * Takes the course id as a path segment and returns a RedPacketUrl bean inside the wrapper.
     */
    @GET("/sys/red_packet/share_url/{course_id}")
    Observable<BaseGsonBean<RedPacketUrl>> packetShareUrl(@Path("course_id") int course_id);

    /**
     * order_id is a String path value that Retrofit percent-encodes, so a slash inside it cannot
     * split the path.
     */
    @GET("/pdd/goupon_pay_page/{order_id}")
    Observable<BaseGsonBean<PingTuanSuccessBean>> getData(@Path("order_id") String order_id);

    /**
     * 拆红包
     */
    @POST("/sys/redPacket/split")
    Observable<BaseGsonBean<PacketSplit>> splitePacket(@Body RequestBody body);

    /**
     * 领取红包
     */
    @GET("/sys/red_packet/receive")
    Observable<BaseGsonBean<PacketSplit>> receivePacket();


    /**
     * Shares its URL with getCourseDetail32. The two differ only in the bean the response is
     * parsed into, so the caller picks the parse by picking the method.
     */
    @GET("/app/algorithm/course/coursev32/{course_id}")
    Observable<BaseGsonBean<CourseDetailV31Entity>> getCourseDetail31(@Path("course_id") int course_id);

    @GET("/app/algorithm/course/coursev32/{course_id}")
    Observable<BaseGsonBean<CourseDetailV32Entity>> getCourseDetail32(@Path("course_id") int course_id);

    /**
     * The data in the wrapper is a list, so callers iterate over it instead of reading a single
     * bean.
     */
    @GET("/app/algorithm/course_expire/{course_id}")
    Observable<BaseGsonBean<List<DownloadExpireTime>>> getExpireTime(@Path("course_id") int course_id);

    //领取得分享奖励
    @FormUrlEncoded
    @POST("/sys/open_audition_video")
    Observable<BaseGsonBean<List<String>>> shareLessonSuccess(@Field("video_id") int video_id);

    /**
     * Posts video_id as a form field and uses the raw BaseGsonBean, so only the wrapper's own
     * fields are typed for the caller.
     */
    @FormUrlEncoded
    @POST("/sys/get_class_audition")
    Observable<BaseGsonBean> getAudition(@Field("video_id") int video_id);

    /**
     * 获取拼多多订单
     *
     * @param course_id
     * @return
     */
    @FormUrlEncoded
    @POST("/pdd/app")
    Observable<BaseGsonBean<OrderBean>> getOrder(@Field("course_id") int course_id);

    /**
     * 查询拼单状态
     *
     * @param order_id
     * @return
     */
    @GET("/pdd/order_status/{order_id}")
    Observable<BaseGsonBean<PddOrderStatus>> paddOrderStatus(@Path("order_id") String order_id);

    /**
     * 创建订单（拼单成功）
     *
     * @param course_id   课程id
     * @param pdd_order_id 拼单订单号
     * @param ischeck
     * @return
     */
    @POST("/pdd/app")
    Observable<BaseGsonBean<OrderBean>> getOrder2(@Query("course_id") int course_id, @Query("pdd_order_id") String pdd_order_id, @Query("ischeck") String ischeck);

    /**
     * 拼多多Top10记录
     *
     * @param course_id
     * @return
     */
    @GET("/pdd/end_top10/{course_id}")
    Observable<BaseGsonBean<List<PddBean>>> getPdd(@Path("course_id") int course_id);


    /**
     * Path-only GET. The CheckPermissionBean inside the wrapper carries the answer for this video
     * id.
     */
    @GET("/video/checkPriv/{video_id}")
    Observable<BaseGsonBean<CheckPermissionBean>> checkoutPermission(@Path("video_id") int video_id);

    /**
     * 分销排行榜数据
     */
    @GET("/dist/rank_list/{course_id}")
    Observable<DistributionListData> getDistributionList(@Path("course_id") String course_id);

    /**
     * Parses ResumeBean, which is imported from the v33 course detail package and not from the
     * shared bean package.
     */
    @GET("/app/algorithm/course_user/{course_id}")
    Observable<BaseGsonBean<ResumeBean>> getResumeData(@Path("course_id") int course_id);

    //获取赠言
    @FormUrlEncoded
    @POST("/sys/add/blessing")
    Observable<BaseGsonBean> getBless(@Field("type") int type, @Field("course_id") int course_id);

}
