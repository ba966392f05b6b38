/*
 * Picks the file path to use for a picked media item, and adapts the upload manager's callbacks to
 * RxJava emitters. There is one overload for a list of paths and one for a single path. Success
 * calls onNext and failure calls onError. Neither overload calls onComplete.
 */
package cn.tellazo.hdzx.utils;

import android.text.TextUtils;

import cn.tellazo.base.utils.QiNiuFileUploadManager;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class LocalMediaUtils {
    /**
     * A cut but uncompressed item gives the cut path. An item that is neither cut nor compressed
     * gives the original path. Any compressed item gives the compress path, whether or not it was
     * cut.
     */
    public static String getLocalMediaPath(LocalMedia picture) {
        return (picture.isCut() && !picture.isCompressed()) ? picture.getCutPath() :
                (!picture.isCompressed() && (!picture.isCut() || !picture.isCompressed())) ?
                        picture.getPath() : picture.getCompressPath();
    }

    public static void uploadImage(List<String> imageUrl, Emitter<List<String>> emitter
            , QiNiuFileUploadManager qiNiuFileUploadManager) {
        // An empty list is passed through without contacting the upload manager.
        if (imageUrl.isEmpty()) {
            emitter.onNext(imageUrl);
            return;
        }
        qiNiuFileUploadManager.uploadFileList(imageUrl, new QiNiuFileUploadManager.OnQiNiuFileUploadListener<List<String>>() {
            @Override
            public void onSuccess(List<String> info) {
                emitter.onNext(info);
            }

            @Override
            public void onFailure() {
                emitter.onError(new Throwable("图片上传失败"));

            }

            @Override
            public void onProgress(double percent) {

            }
        });

    }

    /**
     * A null or empty path fails with a TimeoutException that carries the message text.
     */
    public static void uploadImage(String imgPath, Emitter<String> emitter, QiNiuFileUploadManager qiNiuFileUploadManager) {
        if (TextUtils.isEmpty(imgPath)) {
            emitter.onError(new TimeoutException("图片为空"));
            return;
        }

        // A path starting with "http" is taken as already uploaded and emitted unchanged. Any
        // other path must have at least four characters.
        if (imgPath.substring(0, 4).equals("http")) {
            emitter.onNext(imgPath);
            return;
        }

        List<String> list = new ArrayList<>();
        list.add(imgPath);
        qiNiuFileUploadManager.uploadFileList(list, new QiNiuFileUploadManager.OnQiNiuFileUploadListener<List<String>>() {
            @Override
            public void onSuccess(List<String> info) {
                // One path was uploaded, so the first result is its URL.
                emitter.onNext(info.get(0));
            }

            @Override
            public void onFailure() {
                emitter.onError(new Throwable("图片上传失败"));

            }

            @Override
            public void onProgress(double percent) {

            }
        });
    }
}
