package com.ellevo.julyonline.api.retrofit.bean;

/** The distribution QR code picture. */
public class ScanCodeBean {
}
