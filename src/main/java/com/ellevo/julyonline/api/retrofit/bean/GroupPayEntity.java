/*
 * Holds one order id string, read-only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A group-buy order. */
public class GroupPayEntity {
    private String oid;

    public String getOid() {
        return oid;
    }
}
