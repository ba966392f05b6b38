/*
 * Saves an article draft in the background. The image paths are split into remote ones, which
 * start with "http", and local ones. The local paths are uploaded, the two lists are merged and
 * stored on the model, and then the model is sent as a new draft or as an edit of an existing one.
 * The result is passed to EmptyObserver.
 */
package cn.tellazo.hdzx.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.hdzx.model.circle.PushArticleDraftModel;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import io.reactivex.Observable;

import java.util.List;

public class DraftUtils {
    public static void saveDraft(Context context, PushArticleDraftModel pushArticleDraftModel, List<String> imgPaths, QiNiuFileUploadManager qiNiuFileUploadManager) {
        // Stops only when the model has no filled field and there are no image paths.
        if (!checkeMolde(pushArticleDraftModel) && (imgPaths == null || imgPaths.isEmpty())) {
            return;
        }

        Observable.zip(Observable.fromIterable(imgPaths).filter(media -> media.substring(0, 4).equals("http")).toList().toObservable()
                , Observable.fromIterable(imgPaths).filter(media -> !media.substring(0, 4).equals("http")).toList().toObservable()
                .flatMap(localMedia -> Observable.<List<String>>create(emitter -> LocalMediaUtils.uploadImage(localMedia, emitter, qiNiuFileUploadManager)))
                , (httpImgs, localImgs) -> {
                    httpImgs.addAll(localImgs);
                    return httpImgs;
                })
                .doOnNext(strings -> pushArticleDraftModel.setImg(strings))
                .map(httpImgPaths -> TextUtils.isEmpty(pushArticleDraftModel.getDraft_id()))
                .flatMap(b -> b ? IpiService.saveDraft(context, pushArticleDraftModel) : IpiService.editDraft(context, pushArticleDraftModel))
                .subscribe(new EmptyObserver());

    }

    /**
     * True when any listed text field is non-empty or the model already holds at least one image.
     */
    private static boolean checkeMolde(PushArticleDraftModel pushArticleDraftModel) {
        return !TextUtils.isEmpty(pushArticleDraftModel.getCircle_id())

                || !TextUtils.isEmpty(pushArticleDraftModel.getProvince_id())

                || !TextUtils.isEmpty(pushArticleDraftModel.getProvince())

                || !TextUtils.isEmpty(pushArticleDraftModel.getCity_id())

                || !TextUtils.isEmpty(pushArticleDraftModel.getCity())

                || !TextUtils.isEmpty(pushArticleDraftModel.getTopic_name())

                || !TextUtils.isEmpty(pushArticleDraftModel.getTopic_id())

                || !TextUtils.isEmpty(pushArticleDraftModel.getContent())

                || (pushArticleDraftModel.getImg() != null && !pushArticleDraftModel.getImg().isEmpty());
    }
}
