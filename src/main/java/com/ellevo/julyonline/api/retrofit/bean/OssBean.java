/*
 * Nests upload credentials three levels deep: OssBean, then DataBean, then InfoBean. Each level is
 * reached only by a getter, so a caller walks getData().getInfo() before reading the key fields.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** Upload credentials for the image store. */
public class OssBean {
    /**
     * This is null when the reply lacks this level, and getData().getInfo() then throws
     * NullPointerException, so check each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private int StatusCode;
            private String AccessKeyId;
            private String AccessKeySecret;
            private String SecurityToken;

            public int getStatusCode() {
                return StatusCode;
            }

            public String getAccessKeyId() {
                return AccessKeyId;
            }

            public String getAccessKeySecret() {
                return AccessKeySecret;
            }

            public String getSecurityToken() {
                return SecurityToken;
            }
        }
    }
}
