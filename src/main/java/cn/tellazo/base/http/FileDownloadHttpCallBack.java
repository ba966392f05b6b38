/*
 * Implements the download callback with empty methods, so callers override only the events they
 * need.
 */
package cn.tellazo.base.http;

import cn.tellazo.base.interfaces.IDownloadFileCallBack;

public class FileDownloadHttpCallBack implements IDownloadFileCallBack {
    @Override
    public void downloadStart() {

    }

    @Override
    public void downloadSuccess(String path) {

    }

    @Override
    public void downloadFailure(String failureInfo) {

    }
}
