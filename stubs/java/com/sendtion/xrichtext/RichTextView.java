// Stand-in for XRichText's RichTextView (com.sendtion.xrichtext): a scrolling column of html text pieces and
// images, the images loaded through XRichText's image loader.
package com.sendtion.xrichtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class RichTextView extends ScrollView {
    private final LinearLayout allLayout;

    public RichTextView(Context context, AttributeSet attrs) {
        // The attrs only reach ScrollView: the view's own layout attributes, such as image height
        // and text size and colour, are not read here, unlike in the library.
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(Html.fromHtml(text.toString()));
        allLayout.addView(textView, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The image sits in a RelativeLayout, so the loader may give it RelativeLayout params. */
    public void addImageViewAtIndex(int index, String imagePath) {
        RelativeLayout frame = new RelativeLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(imageView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        allLayout.addView(frame, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        IImageLoader loader = XRichText.getInstance().getImageLoader();
        if (loader != null) {
            loader.loadImage(imagePath, imageView, 0);
        }
    }
}
