/*
 * Callback contract through which a lesson download reports each stage: start, progress, pause,
 * waiting and completion, with separate failure calls for the whole task, the m3u8 playlist and
 * the ts segment files; every call carries that download's DownloadFileInfo record.
 */
package com.ellevo.julyonline.download;

import com.ellevo.julyonline.database.bean.DownloadFileInfo;

public interface OnDownloadListener {
    /**
     * 开始下载
     */
    void onDownloadStart(DownloadFileInfo downloadFileInfo);

    /**
     * 下载失败
     */
    void onDownloadError(DownloadFileInfo downloadFileInfo);

    /**
     * 下载m3u8失败
     */
    void onDownloadM3U8Error(DownloadFileInfo downloadFileInfo);

    /**
     * 下载ts文件失败
     */
    void onDownloadTSError(DownloadFileInfo downloadFileInfo);

    /**
     * 暂停下载
     */
    void onDownloadPaused(DownloadFileInfo downloadFileInfo);

    /**
     * 下载完成
     */
    void onDownloadCompleted(DownloadFileInfo downloadFileInfo);

    /**
     * The download is waiting rather than running.
     */
    void onDownloadWait(DownloadFileInfo downloadFileInfo);

    /**
     * 进度更新
     *
     * @param downloadFileInfo 下载文件信息
     */
    void onDownloadProgress(DownloadFileInfo downloadFileInfo);
}
