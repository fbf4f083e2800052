package com.sina.weibo.sdk.api.share;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: the older SDK's share result callback. */
public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
