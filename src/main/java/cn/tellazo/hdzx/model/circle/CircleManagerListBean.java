/*
 * Lists the circles on a management screen. Each entry has its id, name, image, description, level
 * and app_circle_status, and one is_own_circle flag covers the whole list.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CircleManagerListBean {

    public List<CircleManagerItemBean> list;

    // 圈主是否是自己
    public int is_own_circle;

    public static class CircleManagerItemBean{

        public int circle_id;

        public String content;

        public String app_img;

        public int level;

        public String circle_name;

        public int app_circle_status;

    }

}
