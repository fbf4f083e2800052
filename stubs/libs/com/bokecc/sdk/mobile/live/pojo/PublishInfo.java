package com.bokecc.sdk.mobile.live.pojo;

/** Stand-in for the live SDK's broadcast state, because no registry here serves the vendor SDK. */
public class PublishInfo {
}
