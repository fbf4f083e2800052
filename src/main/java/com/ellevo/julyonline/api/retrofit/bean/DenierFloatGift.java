package com.ellevo.julyonline.api.retrofit.bean;

/** The floating gift the main screen offers. */
public class DenierFloatGift {
}
