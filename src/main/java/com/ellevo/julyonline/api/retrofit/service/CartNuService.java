package com.ellevo.julyonline.api.retrofit.service;

/**
 * 购物车模块
 */
public interface CartNuService {
}
