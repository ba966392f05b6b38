/*
 * Wraps a single CommentCateBean.ItemsBean under comment_info with a getter and setter; it stays
 * null until set.
 */
package cn.tellazo.hdzx.model;

public class EvaluateReturnEntity {

    private CommentCateBean.ItemsBean comment_info;

    public CommentCateBean.ItemsBean getComment_info() {
        return comment_info;
    }

    public void setComment_info(CommentCateBean.ItemsBean comment_info) {
        this.comment_info = comment_info;
    }


}
