/*
 * Holds one income record's type name, amount and audit time, all kept as unparsed strings.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** One income record of the distribution account. */
public class IncomeBean {
    private String type_name;
    /**
     * The amount is text, and nothing here does arithmetic on it.
     */
    private String tip_amount;
    private String audit_time;

    public String getType_name() {
        return type_name;
    }

    public String getTip_amount() {
        return tip_amount;
    }

    public String getAudit_time() {
        return audit_time;
    }
}
