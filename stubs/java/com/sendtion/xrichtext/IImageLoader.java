// Stand-in for XRichText's IImageLoader (com.sendtion.xrichtext): the app's loader for the images of a RichTextView.
package com.sendtion.xrichtext;

import android.widget.ImageView;

public interface IImageLoader {
    /** imageHeight: a height in pixels to give the view, or 0 to leave its size alone. */
    void loadImage(String imagePath, ImageView imageView, int imageHeight);
}
