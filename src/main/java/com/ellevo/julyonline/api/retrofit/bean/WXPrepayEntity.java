/*
 * Wraps a WeChat pay order's fields in a nested str object: app id, partner id, prepay id, nonce,
 * timestamp, sign and package. Every field is read-only, with no setters.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** WeChat pay request. */
public class WXPrepayEntity {
    private StrBean str;

    public StrBean getStr() {
        return str;
    }

    public static class StrBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The only non-String field here, held as a long.
         */
        private long timestamp;
        private String sign;
        /**
         * package is a Java keyword, so the field cannot take that name.
         */
        private String packageX;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPackageX() {
            return packageX;
        }
    }
}
