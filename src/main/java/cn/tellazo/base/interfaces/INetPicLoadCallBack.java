/*
 * Receives the outcome of loading a url into a view: failure, or the loaded bitmap.
 */
package cn.tellazo.base.interfaces;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface INetPicLoadCallBack {

    void onLoadFailed(ImageView view, String url);

    void onLoadCompleted(ImageView view, String url, Bitmap bitmap);
}
