/*
 * Compound view that inflates a layout with a circular image, a text label and a count bubble, and
 * adds it as this RelativeLayout's child. Its state comes from XML attributes in initParams, or
 * later from setResources. Both paths end in setViews, which pushes text, bubble and image into
 * the child views. In the attribute constructor, initParams must run before initViews so that the
 * first setViews sees the attribute values.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;

/**
 *  圆形图片 + 文字 + 数字气泡的组合控件
 */
public class TextCircleImageBubble extends RelativeLayout{

    private Context mCtx;

    private TextView mTextContent;
    private TextView mBubbleText;
    private CircleImageView mImageView;

    private Drawable mSelectedImage;
    private Drawable mUnselectedImage;
    private int mTextSelectedColor;
    private int mTextUnselectedColor;

    /**
     * Set only from the isSelected attribute; it picks which color and drawable changeStatus
     * applies.
     */
    private boolean mViewIsSelected = false;

    private String mContent;
    private int mBubbleNum;

    public TextCircleImageBubble(Context context) {
        // No attributes are read here, so the colors stay 0 and the drawables stay null until
        // setResources is called.
        super(context, null);
        this.mCtx = context;
        initViews();
    }
    public TextCircleImageBubble(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mCtx = context;
        initParams(attrs);
        initViews();
    }

    public void setResources(final String content, final int bubbleNum, final int viewDefColorId,
                             final int viewPreColorId, final int viewDefImageId, final int viewPreImageId) {
        this.mContent = content;
        this.mBubbleNum = bubbleNum;
        // Resource ids are resolved to color and drawable values right away; the "Pre" ids become
        // the selected state and the "Def" ids the unselected state.
        mTextSelectedColor = mCtx.getResources().getColor(viewPreColorId);
        mTextUnselectedColor = mCtx.getResources().getColor(viewDefColorId);
        mUnselectedImage = mCtx.getResources().getDrawable(viewDefImageId);
        mSelectedImage = mCtx.getResources().getDrawable(viewPreImageId);
        setViews();
    }

    private void initParams(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray customAttrs = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CustomCircleImageTextBubbleView);
            // A missing attribute gives 0, which hides the bubble.
            mBubbleNum = customAttrs.getInt(R.styleable.CustomCircleImageTextBubbleView_bubbleNum, 0);
            // get selected image
            mSelectedImage = customAttrs.getDrawable(R.styleable.CustomCircleImageTextBubbleView_imageSelected);
            // get Unselected image;
            mUnselectedImage = customAttrs.getDrawable(R.styleable.CustomCircleImageTextBubbleView_imageUnselected);
            // get Content;
            mContent = customAttrs.getString(R.styleable.CustomCircleImageTextBubbleView_textContent);

            // set Color;
            mTextSelectedColor = customAttrs.getColor(R.styleable.CustomCircleImageTextBubbleView_textColorSelected,
                    mCtx.getResources().getColor(com.zennomex.mm.R.color.focusedTextColor));
            // When the color attributes are absent, the colors fall back to the app's default and
            // focused text colors.
            mTextUnselectedColor = customAttrs.getColor(R.styleable.CustomCircleImageTextBubbleView_textColorUnselected,
                    mCtx.getResources().getColor(com.zennomex.mm.R.color.defaultTextColor));
            //  get selected or  not;
            mViewIsSelected = customAttrs.getBoolean(R.styleable.CustomCircleImageTextBubbleView_isSelected, false);

            // The TypedArray must be recycled once all values have been read.
            customAttrs.recycle();
        }
    }

    private void initViews() {
        // Inflated without a parent and then added with addView, so the root's layout_* attributes
        // are not applied.
        View view = LayoutInflater.from(mCtx).inflate(com.zennomex.mm.R.layout.base_customview_circle_image_text_bubble, null);
        mTextContent = (TextView) view.findViewById(com.zennomex.mm.R.id.text);
        mImageView = (CircleImageView) view.findViewById(com.zennomex.mm.R.id.icon);
        mBubbleText = (TextView) view.findViewById(com.zennomex.mm.R.id.bubble);
        // setViews only touches the child references found above, so it can run before addView.
        setViews();
        addView(view);
    }

    private void setViews() {
        // set text
        mTextContent.setTextColor(mTextUnselectedColor);
        // Empty or null content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mContent)) mTextContent.setText(mContent);
        // set Bubble
        setBubbleNum();
        // set Icon;
        if (mUnselectedImage != null) mImageView.setImageDrawable(mUnselectedImage);
        // set click Status;
        changeStatus();
    }

    private void setBubbleNum(){
        // Zero or negative hides the bubble; 1–99 shows the number, and anything larger shows
        // "99+". For example, 150 appears as "99+".
        if (mBubbleNum <= 0) mBubbleText.setVisibility(GONE);
        else {
            mBubbleText.setVisibility(VISIBLE);
            if (mBubbleNum > 99){
                mBubbleText.setText("99+");
            }
            else {

                mBubbleText.setText(String.valueOf(mBubbleNum));
            }
        }
    }

    public void setImg(String url) {
        // A new loader is created on each call to load the URL into the circular image.
        NetPicUtil bmobNetPicUtil = new NetPicUtil();
        bmobNetPicUtil.display(this.mImageView, url);
    }

    public void setText(String mContent) {
        this.mTextContent.setText(mContent);
        // Makes the label visible even if it was hidden before.
        this.mTextContent.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int colorResId) {
        // Takes a color resource id, not a color value.
        this.mTextContent.setTextColor(mCtx.getResources().getColor(colorResId));
    }

    public void setTextSize(float size){
        // The size is applied in scaled pixels (sp).
        this.mTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    /**
     * Runs last in setViews, so its color and drawable override the unselected ones set earlier in
     * that method.
     */
    private void changeStatus() {
        if (mViewIsSelected) {
            mTextContent.setTextColor(mTextSelectedColor);
            if (mSelectedImage != null) mImageView.setImageDrawable(mSelectedImage);
        } else {
            mTextContent.setTextColor(mTextUnselectedColor);
            if (mUnselectedImage != null) mImageView.setImageDrawable(mUnselectedImage);
        }
    }



    public void setPicSize(int pixel_width, int pixel_height){
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // Values are raw pixels written into the image's existing layout params.
        layoutParams.width = pixel_width;
        layoutParams.height = pixel_height;
        mImageView.setLayoutParams(layoutParams);
    }


    public void setBottomTextSize(float px){

        // TextView.setTextSize(float) treats the value as sp, as setTextSize above does.
        mTextContent.setTextSize(px);
    }


}
