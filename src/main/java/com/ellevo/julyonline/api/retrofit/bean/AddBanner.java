package com.ellevo.julyonline.api.retrofit.bean;

/** The course store's advert slot: info holds the picture and where it leads. */
public class AddBanner {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int status;
        private String new_path;
        private int jump_type;
        private String jump_url;

        public int getStatus() {
            return status;
        }

        public String getNew_path() {
            return new_path;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
