package cn.tellazo.base.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 使用 Universal Image Loader 显示网络和本地图片
 */
public class NetPicUtil {

    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Does nothing while the image loader is not initialised, which MyApplication does only after
     * the user has agreed to the privacy terms.
     */
    public void display(ImageView iv, String url) {
        if (iv == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, iv, options);
    }

    /**
     * Shows a file from local storage; a bare path gets the file:// scheme.
     */
    public void displayLocalPath(ImageView iv, String path) {
        if (path != null && !path.contains("://")) {
            path = "file://" + path;
        }
        display(iv, path);
    }
}
