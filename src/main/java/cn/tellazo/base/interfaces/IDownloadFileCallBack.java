/*
 * Receives a file download's start, success with path, or failure text.
 */
package cn.tellazo.base.interfaces;

public interface IDownloadFileCallBack {
    void downloadStart();
    void downloadSuccess(String path);
    void downloadFailure(String failureInfo);
}
