package com.ellevo.julyonline.mvp.localplay;

/**
 * A message of the study-time socket: the position (seconds) the server keeps for the lesson.
 */
public class ResSocket {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int posiiton;

        public int getPosiiton() {
            return posiiton;
        }
    }
}
