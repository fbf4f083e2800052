/*
 * Contract every platform sharer implements: send content to a channel, then free its SDK
 * resources.
 */
package com.ellevo.julyonline.thirdparty.share;

public interface Share {
    void share(ShareContentEntity shareContentEntity,ShareChannel shareChannel);

    void releaseResource();
}
