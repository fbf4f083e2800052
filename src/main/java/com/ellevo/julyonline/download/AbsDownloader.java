/*
 * Declares the start, pause and paused-state contract that download tasks implement.
 */
package com.ellevo.julyonline.download;

public abstract  class AbsDownloader {
    /**
     * 开始
     */
    public abstract void start();

    /**
     * 暂停
     */
    public abstract void pause();

    public abstract boolean isPaused();

}
