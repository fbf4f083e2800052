package com.ellevo.julyonline.api.retrofit.bean;

/**
 * Share poster layout. Positions and sizes arrive as text and must be parsed before use.
 */
public class PosterBean {
    //海报
    public String poster;
    //是否是当前海报
    public boolean isSelected;
    //头部X位置
    public String header_position_x;
    //头部Y位置
    public String header_position_y;
    //二维码x位置
    public String qr_code_x;
    //二维码Y位置
    public String qr_code_y;
    //二维码宽
    public String qr_code_width;
    //二维码高
    public String qr_code_height;
    //缩略图
    public String square;
}
