/*
 * Plain data holder for a knowledge-point id, a collection's total count, a done flag, a last-seen
 * id and whether the data came from favorites; its setters store values without any checks.
 */
package com.ellevo.julyonline.bean;

public class BackInfoBean {
    private int kp_id;//知识点id
    private int collNumExtra;//当前集合的总数据
    private int doneNum;//是1还是0
    private boolean isFromCollec;// 是否来自收藏，

    public int getKp_id() {
        return kp_id;
    }

    public void setKp_id(int kp_id) {
        this.kp_id = kp_id;
    }

    /**
     * Last-seen id, kept apart from the other fields; it stays 0 until setLastSeeId is called.
     */
    private int lastSeeId;

    public int getLastSeeId() {
        return lastSeeId;
    }

    public void setLastSeeId(int lastSeeId) {
        this.lastSeeId = lastSeeId;
    }

    public int getCollNumExtra() {
        return collNumExtra;
    }

    public void setCollNumExtra(int collNumExtra) {
        this.collNumExtra = collNumExtra;
    }

    public boolean isFromCollec() {
        return isFromCollec;
    }

    /**
     * The name drops the field's "is" prefix, which matches JavaBean naming for a boolean property
     * called fromCollec.
     */
    public void setFromCollec(boolean fromCollec) {
        isFromCollec = fromCollec;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public void setDoneNum(int doneNum) {
        this.doneNum = doneNum;
    }
}
