// Stand-in for XRichText (com.sendtion.xrichtext): holds the image loader that RichTextView uses.
package com.sendtion.xrichtext;

public class XRichText {
    private static final XRichText INSTANCE = new XRichText();
    private IImageLoader imageLoader;

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public IImageLoader getImageLoader() {
        return imageLoader;
    }
}
