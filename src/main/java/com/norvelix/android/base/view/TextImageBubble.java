/*
 * Builds a tab-style widget from an inflated layout holding an icon, a label and a count badge,
 * styled from XML attributes or from setResources. Selection and badge count travel as broadcasts.
 * The static changeTabStatus and setTabBubbleNum send them, and every attached instance listens
 * between attach and detach, comparing the intent's id with its own view id. setViews and
 * changeStatus share the selected flag, the two colors and the two drawables, so a change to those
 * fields shows only after one of them runs.
 */
package com.norvelix.android.base.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;

public class TextImageBubble extends RelativeLayout {

    private Context mCtx;
    private Drawable mSelectedImage;
    private Drawable mUnselectedImage;
    /**
     * Only the XML isSelected attribute or a select broadcast changes this.
     */
    private boolean mViewIsSelected = false;
    private TextView mTextContent, mBubbleText;
    private ImageView mImageView;
    private String mContent;    //按钮文字、描述
    private int mBubbleNum;     //气泡中所显示的数字

    private int mTextSelectedColor;//选择控件时文字的颜色
    private int mTextUnselectedColor;//未选中控件时文字的颜色

    /**
     * Skips initParams, so colors stay 0 and the images and text stay null until setResources
     * supplies them.
     */
    public TextImageBubble(Context context) {
        super(context, null);
        mCtx = context;
        initViews();
    }

    public TextImageBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        // mCtx must be assigned before this call, since initParams reads fallback color resources
        // through it.
        initParams(attrs);
        initViews();
    }


    /**
     * 代码设置时，调用此函数传入所需参数，替代xml属性
     */
    public void setResources(String content, int bubbleNum, int normalTextColor, int selectedTextColor, int imgNormal, int imgSelected) {
        mContent = content;
        mBubbleNum = bubbleNum;
        // The four int arguments are resource ids, resolved here to colors and drawables. The
        // children already exist because both constructors inflate them, so setViews can reapply
        // everything at once.
        mTextSelectedColor = mCtx.getResources().getColor(selectedTextColor);
        mTextUnselectedColor = mCtx.getResources().getColor(normalTextColor);
        mUnselectedImage = mCtx.getResources().getDrawable(imgNormal);
        mSelectedImage = mCtx.getResources().getDrawable(imgSelected);
        setViews();
    }

    /**
     * xml初始化时获取参数
     */
    private void initParams(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageTextBubbleView);
            mBubbleNum = array.getInt(R.styleable.CustomImageTextBubbleView_bubbleNum, 0);
            mSelectedImage = array.getDrawable(R.styleable.CustomImageTextBubbleView_imageSelected);
            mUnselectedImage = array.getDrawable(R.styleable.CustomImageTextBubbleView_imageUnselected);
            mContent = array.getString(R.styleable.CustomImageTextBubbleView_textContent);

            // When the attribute is absent, the color falls back to a color resource; the
            // unselected color below works the same way.
            mTextSelectedColor = array.getColor(R.styleable.CustomImageTextBubbleView_textColorSelected,
                    mCtx.getResources().getColor(com.zennomex.mm.R.color.focusedTextColor));
            mTextUnselectedColor = array.getColor(R.styleable.CustomImageTextBubbleView_textColorUnselected,
                    mCtx.getResources().getColor(com.zennomex.mm.R.color.defaultTextColor));


            mViewIsSelected = array.getBoolean(R.styleable.CustomImageTextBubbleView_isSelected, false);
            array.recycle();
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        View v = LayoutInflater.from(mCtx).inflate(com.zennomex.mm.R.layout.base_customview_image_text_bubble, null);
        mTextContent = v.findViewById(com.zennomex.mm.R.id.text);
        mImageView = v.findViewById(com.zennomex.mm.R.id.icon);
        mBubbleText = v.findViewById(com.zennomex.mm.R.id.bubble);
        setViews();
        addView(v);
    }

    private void setViews() {
        // The unselected color and image are applied first as a baseline, and changeStatus at the
        // end overrides them when the view starts selected. Null or empty content leaves the
        // layout's own text in place.
        mTextContent.setTextColor(mTextUnselectedColor);
        if (!TextUtils.isEmpty(mContent)) {
            mTextContent.setText(mContent);
        }
        setBubbleNum();
        if (mUnselectedImage != null) {
            mImageView.setImageDrawable(mUnselectedImage);
        }
        changeStatus();
    }

    /**
     * 气泡的数字显示
     */
    private void setBubbleNum() {
        // For example, 5 shows "5", 150 shows "99+", and 0 or any negative count hides the badge.
        if (mBubbleNum > 0) {
            mBubbleText.setVisibility(VISIBLE);
            if (mBubbleNum > 99) {
                mBubbleText.setText("99+");
            } else {
                mBubbleText.setText(String.valueOf(mBubbleNum));
            }
        } else {
            mBubbleText.setVisibility(GONE);
        }
    }

    public void setImg(String url) {
        new NetPicUtil().display(mImageView, url);
    }

    public void setText(String text) {
        mTextContent.setText(text);
        // Shows the label even if it was hidden before.
        mTextContent.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int color) {
        // Takes a color resource id, not a color value. The stored selected and unselected colors
        // are left unchanged, so the next changeStatus call replaces this color.
        mTextContent.setTextColor(mCtx.getResources().getColor(color));
    }

    public void setTextSize(float size) {
        // Size is read as scaled pixels. setBottomTextSize passes the value through TextView's
        // default unit instead.
        mTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * If the drawable for the current state is null, the image already shown stays, including one
     * loaded by setImg.
     */
    private void changeStatus() {
        if (mViewIsSelected) {
            mTextContent.setTextColor(mTextSelectedColor);
            if (mSelectedImage != null) {
                mImageView.setImageDrawable(mSelectedImage);
            }
        } else {
            mTextContent.setTextColor(mTextUnselectedColor);
            if (mUnselectedImage != null) {
                mImageView.setImageDrawable(mUnselectedImage);
            }
        }
    }

    private StatusChangeReceiver mReceiver = new StatusChangeReceiver();

    class StatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int id = intent.getIntExtra("id", -72367821);
            if (action.equals("com.gehui.action.CUSTOM_TAB_SELECT")) {
                // Every attached instance receives the select broadcast, so the one with the
                // matching id becomes selected and all others become unselected.
                if (id == getId()) {
                    mViewIsSelected = true;
                } else {
                    mViewIsSelected = false;
                }
                changeStatus();
            } else if (action.equals("com.gehui.action.CUSTOM_TAB_BUBBLE")) {
                // Badge updates change only the matching instance. A missing count defaults to 0,
                // which hides the badge.
                if (id == getId()) {
                    mBubbleNum = intent.getIntExtra("bubbleNum", 0);
                    setBubbleNum();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gehui.action.CUSTOM_TAB_SELECT");
        filter.addAction("com.gehui.action.CUSTOM_TAB_BUBBLE");
        // Each registration is paired with the unregister in onDetachedFromWindow, so the receiver
        // listens only while the view is in a window.
        getContext().registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mReceiver);
        super.onDetachedFromWindow();
    }

    public static void changeTabStatus(Context ctx, int id) {
        // The id must match an attached instance's view id (from setId or XML), or no tab becomes
        // selected.
        Intent i = new Intent("com.gehui.action.CUSTOM_TAB_SELECT");
        i.putExtra("id", id);
        ctx.sendBroadcast(i);
    }

    public static void setTabBubbleNum(Context ctx, int id, int num) {
        Intent i = new Intent("com.gehui.action.CUSTOM_TAB_BUBBLE");
        i.putExtra("id", id);
        i.putExtra("bubbleNum", num);
        ctx.sendBroadcast(i);
    }

    /**
     * Width and height are pixel values written into the icon's existing layout params.
     */
    public void setPicSize(int width, int height) {
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        mImageView.setLayoutParams(params);
    }

    public void setBottomTextSize(float size) {
        mTextContent.setTextSize(size);
    }
}
