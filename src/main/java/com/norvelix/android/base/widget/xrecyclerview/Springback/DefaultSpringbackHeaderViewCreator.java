/*
 * Builds the default spring-back header by inflating a layout and measuring it once, with no size
 * limits, to record its natural height. It then restyles the background image as the visible
 * header height changes. getSpringbackHeaderView must run first, because it sets the views and the
 * reference height that onVisableHeightChange and getSpringbackHeaderViewDefaultHeight read. Above
 * that height the image is scaled up and made taller; at or below it the image fades and its
 * margins shift.
 */
package com.norvelix.android.base.widget.xrecyclerview.Springback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.LogUtils;

import com.zennomex.mm.R;

/**
 * 描述：默认的回弹视图
 */

public class DefaultSpringbackHeaderViewCreator extends SpringbackHeaderViewCreator {

    private RelativeLayout headerViewFrame;
    private LinearLayout baseSpringbackLogoFrame;
    private ImageView imageView;
    private TextView textView;
    /**
     * Natural height of the inflated header, set in getSpringbackHeaderView and used as the
     * reference for every scale, alpha and margin.
     */
    private int mSpringbackViewHeight = 0;
    private Drawable mImage;

    @Override
    public void onVisableHeightChange(int visableHeight) {
        LogUtils.e("AAAA", "height=" + visableHeight + "| realHeight=" + mSpringbackHeaderView.getMeasuredHeight());
        //高度比开始的高，根据缩放比例来放大其中的图片
        if (visableHeight > mSpringbackViewHeight) {

            // Scale is visible height over natural height on both axes: natural 200 and visible
            // 300 give 1.5.
            imageView.setScaleX(visableHeight * 1.0f / mSpringbackViewHeight);
            imageView.setScaleY(visableHeight * 1.0f / mSpringbackViewHeight);

            // Integer division gives half the extra height, so 300 against 200 moves the image
            // down by 50.
            imageView.setTranslationY((visableHeight - mSpringbackViewHeight) / 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // The image's layout height follows the stretched header so it fills the whole visible
            // area.
            layoutParams.height = visableHeight;
            imageView.setLayoutParams(layoutParams);
        } else {  //高度比原始高度低，按可见高度设置图片透明度并上移图片
            mImage = imageView.getDrawable();
            // Alpha falls in proportion to the visible part: 100 of 200 gives 127.5, truncated to
            // 127.
            int alpha = (int) (visableHeight * 255 * 1.0f / mSpringbackViewHeight);
            // mutate() gives this drawable its own state, so the alpha change does not reach other
            // drawables loaded from the same resource.
            mImage.mutate().setAlpha(alpha);
            imageView.setBackgroundDrawable(mImage);

            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(0, 0);
            marginLayoutParams.setMargins(0, mSpringbackViewHeight - visableHeight, 0, 0);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Top margin is the hidden height and bottom margin its negative: visible 150 of 200
            // gives top 50 and bottom -50.
            layoutParams.setMargins(0, mSpringbackViewHeight - visableHeight, 0, -(mSpringbackViewHeight - visableHeight));
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View getSpringbackHeaderView(Context context, RecyclerView recyclerView) {
        // The RecyclerView is passed only to supply layout parameters; false keeps the header
        // unattached until it is added as a header.
        mSpringbackHeaderView = LayoutInflater.from(context).inflate(R.layout.base_springback_header_view, recyclerView, false);

        headerViewFrame = (RelativeLayout) mSpringbackHeaderView.findViewById(R.id.baseSpringbackHeaderViewFrame);
        baseSpringbackLogoFrame = (LinearLayout) mSpringbackHeaderView.findViewById(R.id.baseSpringbackLogoFrame);
        imageView = (ImageView) mSpringbackHeaderView.findViewById(R.id.baseSpringbackPicBg);
        textView = (TextView) mSpringbackHeaderView.findViewById(R.id.baseSpringbackTextView);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // It is measured before any layout pass, so the natural height is known before the header
        // is first shown.
        mSpringbackHeaderView.measure(w, h);
        mSpringbackViewHeight = mSpringbackHeaderView.getMeasuredHeight();

        LogUtils.e("AAAA", "mSpringbackViewHeight = " + mSpringbackViewHeight);

        return mSpringbackHeaderView;
    }

    @Override
    public int getSpringbackHeaderViewDefaultHeight() {
        return mSpringbackViewHeight;
    }

}
