/*
 * List of circles to pick from, each with id, image, name, and member and article counts.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CircleSelectBean {


    public List<CircleSelectItemBean> list;

    public static class CircleSelectItemBean{

        public int circle_id;
        public String app_img;
        public String name;
        public int total_member;
        public int total_article;
    }
}
