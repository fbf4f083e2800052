package com.ellevo.julyonline.mvp.queslookforlist;

/**
 * Where the user last was in an interview category: the list page and the row on it.
 */
public class HostoryBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int page;
        private int rank;

        public int getPage() {
            return page;
        }

        public int getRank() {
            return rank;
        }
    }
}
