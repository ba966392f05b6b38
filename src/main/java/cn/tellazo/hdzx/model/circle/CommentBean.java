/*
 * Wraps the top-level comments in a field named data; the replies hang off each CommentItemBean.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CommentBean {

    public List<CommentItemBean> data;
}
