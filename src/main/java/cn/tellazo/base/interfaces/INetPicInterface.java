/*
 * Shows an image in an ImageView from a url, with an optional result callback, or from a local
 * path.
 */
package cn.tellazo.base.interfaces;

import android.widget.ImageView;

/**
 * 使用网络 显示图片的封装类
 *
 */

public interface INetPicInterface {
    void display(ImageView iv, String url);

    void display(ImageView iv, String url, INetPicLoadCallBack cb);

    void displayLocalPic(ImageView iv, String path);
}
