/*
 * Gson reads a live-chat message with the sender and text three levels down, in info.data, next to
 * a plain data string at the top. A reader must null-check info and info.data before reading
 * avatar, user_name or live_msg.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A live-chat message shown over the video. */
public class DanMuBean {
    private String data;
    private InfoBean info;

    public String getData() {
        return data;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String avatar;
            private String user_name;
            private String live_msg;

            public String getAvatar() {
                return avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getLive_msg() {
                return live_msg;
            }
        }
    }
}
