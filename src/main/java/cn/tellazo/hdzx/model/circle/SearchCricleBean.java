/*
 * List of circle search results, each with id, image, name, member and article counts, and a
 * linked course id and name. AllCircleBean reuses this item type for the circles in each
 * classification group.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class SearchCricleBean {

    public List<SearchCricleItemBean> list;

    public static class SearchCricleItemBean{

        // 圈子id
        public int circle_id;
        // 圈子头像
        public String app_img;
        //课程名称
        public String name;
        // 成员数量
        public int total_member;
        // 文章数量
        public int total_article;
        // 关联的跟谁学系列课
        public String course_id;
        // 关联的跟谁学课程名称
        public String course_name;
    }
}
