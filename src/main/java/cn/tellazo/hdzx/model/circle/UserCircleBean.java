/*
 * Wraps a list of UserCircleItemBean entries, one per circle.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class UserCircleBean {

    public List<UserCircleItemBean> list;

}
