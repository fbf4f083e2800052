/*
 * Declares the contract for the course detail screen. View collects every callback the screen
 * handles: course detail, cart adds and cart counts, sign-up, sharing, deposit notice, bargain
 * info, friends, status and results, group order status, distribution lists, order status and end
 * time, bless, audition, digest and red packet URLs, and packet splitting. Most of these callbacks
 * carry a result bean or an error string. Presenter is a standalone abstract class, not based on
 * BaseNewPresenter, and requires only a course detail fetch, sign-up and cart add.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import com.ellevo.julyonline.api.retrofit.bean.BargainFriendList;
import com.ellevo.julyonline.api.retrofit.bean.BargainInfo;
import com.ellevo.julyonline.api.retrofit.bean.BargainResult;
import com.ellevo.julyonline.api.retrofit.bean.BargainUseStatus;
import com.ellevo.julyonline.api.retrofit.bean.BargainUserStatus;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.DistributionListData;
import com.ellevo.julyonline.api.retrofit.bean.PacketSplit;
import com.ellevo.julyonline.api.retrofit.bean.PddOrderStatus;
import com.ellevo.julyonline.api.retrofit.bean.RedPacketUrl;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderEndTime;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface CourseDetailv33Contract {
    interface View extends BaseView {
        void onGetCourseDetailSuccess(CourseDetailV32Entity data);

        /**
         * This is the only error callback that receives a numeric code alongside the message.
         */
        void onGetCourseDetailError(String error, int code);

        void onAdd2CartSuccess();

        void onAdd2CartError(String error);

        void onSignUpSuccess();

        void onSignUpError(String error);

        void onGetCartNoSuccess(CartNumEntity entity);

        void onGetCartNoError(String error);

        void onShareLessonSuccess();

        void onShareLessonError(String message);

        void getDepositNotice(CartNumEntity cartNumEntity);

        void getDataError(String message);

        void receiveLimit(BaseGsonBean baseGsonBean);

        void getBargainInfo(BargainInfo bargainInfo);

        /**
         * Delivers the order id together with the status bean.
         */
        void getGroupStatusSuccess(PddOrderStatus statusBean, String orderId);

        void openGroupSuccess(String s);

        void getDistributionList(DistributionListData distributionListData);

        void cancelBargainSuccess(BaseGsonBean errMsg);

        void getOrderStatusSuccess(CourseSingleStatus courseSingleStatus);

        void getBlessSuccess(BaseGsonBean baseGsonBean);

        void getBlessFail(String message);

        void getAuditionSuccess(BaseGsonBean baseGsonBean);

        void getAuditionFail(String message);

        void getOrderEndTimeSuccess(SingleOrderEndTime singleOrderEndTime);

        void getDigstUrlSuccess(BaseGsonBean<DigstUrlBean> digstUrlBean);

        void getBargainFriendList(BargainFriendList bargainFriendList);

        void bargainSuccess(BargainResult bargainResult);

        void bargianFail(String message);

        void getBargainInfoFail(String errorMsg);

        void redPacketUrl(RedPacketUrl redPacketUrlBean);

        void getBargainStatus(BargainUseStatus bargainUseStatus);

        void getUserStatus(BargainUserStatus bargainUserStatus);

        void splitPacketSuccess(PacketSplit packetSplit);

        void splitPacketFail(String errorMsg);

        /**
         * Reports a packet amount as an int rather than an error message, unlike the other failure
         * callbacks.
         */
        void checkPacketFail(int packetAmount);
    }

    abstract class Presenter {
        /**
         * The constructor keeps neither argument, so a subclass that needs the activity or view
         * must store them itself.
         */
        public Presenter(BaseActivity context, View view) {
        }

        /**
         * The abstract methods are package-private, so implementations must sit in this package.
         */
        abstract void getCourseDetail(int courseId);

        abstract  void signUp(boolean b, int courseId);

        abstract void add2Cart(int id);
    }
}
