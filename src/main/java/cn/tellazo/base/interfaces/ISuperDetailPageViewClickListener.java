/*
 * Reports a clicked view with an int tag; the two tag values are defined here.
 */
package cn.tellazo.base.interfaces;

import android.view.View;

//super detail page 分享按钮接口实现
public interface ISuperDetailPageViewClickListener {
    //这种方式定义的常量量值默认是Public的
    int TYPE_SHARE_BUTTON = 1;
    int TYPE_QUESTION_MARK = 2;
    void onViewClicked(View sender, int tag);
}
