/*
 * A request body that pairs an action string with the share code of the red packet it acts on;
 * neither value is checked against the allowed actions.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class ReqSplitPacket {

    /**
     * action : sent    //标记红包被查看（传action 为view） 或 标记拆分红包（传action 为sent）
     * share_code : 1111 //分享红包的code
     */

    private String action;
    private String share_code;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getShare_code() {
        return share_code;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }
}
