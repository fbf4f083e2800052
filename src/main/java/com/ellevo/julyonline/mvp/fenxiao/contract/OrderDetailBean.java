package com.ellevo.julyonline.mvp.fenxiao.contract;

/**
 * One distribution bill in detail (GET /dist/order_detail): the course, the buyer, the commission,
 * its level and when it was confirmed.
 */
public class OrderDetailBean {
    private String course_name;
    private String buy_user_name;
    private String audit_time;
    private int level;
    private String order_id;
    private double tip_amount;

    public String getCourse_name() {
        return course_name;
    }

    public String getBuy_user_name() {
        return buy_user_name;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public int getLevel() {
        return level;
    }

    public String getOrder_id() {
        return order_id;
    }

    public double getTip_amount() {
        return tip_amount;
    }
}
