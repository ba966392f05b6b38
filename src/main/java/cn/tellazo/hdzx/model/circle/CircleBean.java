/*
 * Top-level list of CircleItemBean groups; each group holds its own circles.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CircleBean {

    public List<CircleItemBean> list;
}
