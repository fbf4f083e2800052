package com.ellevo.julyonline.mvp.coursedetail.v33;

/*
is_cart	(integer, optional): 当前课程是否存在购物车 ,
isbaoming	(integer, optional): 是否可以报名 0否 1是 在非VIP发售期间售罄算不可报名   为否以下参数都会为0 ,
cart_num	(integer, optional): 购物车数量 ,
group_status	(integer, optional): 当前用户拼团状态 0无  1管理中 2拼团中  但是会有一个进度条 当课程进行中则为不处理 状态为3
            如果拼团中状态 is_cart  cart_num  isbaoming则都是按拼团状态进行处理
 */
public class ResumeBean {
    /**
     * Field names match the keys listed above exactly, including their underscores.
     */
    private int cart_num;
    /**
     * One of 0 to 3 as listed above. While it is 2, the other fields follow the group-buy state.
     */
    private int group_status;
    private int is_cart;
    /**
     * 0 means sign-up is not possible, and the other fields are then 0 as well.
     */
    private int isbaoming;

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public int getIsbaoming() {
        return isbaoming;
    }

    public void setIsbaoming(int isbaoming) {
        this.isbaoming = isbaoming;
    }

    public int getIs_cart() {
        return is_cart;
    }

    public void setIs_cart(int is_cart) {
        this.is_cart = is_cart;
    }

    public int getGroup_status() {
        return group_status;
    }

    public void setGroup_status(int group_status) {
        this.group_status = group_status;
    }
}
