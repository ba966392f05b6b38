/*
 * Holds a list of classification groups, each with its id, its name and its circles. The circles
 * in a group use SearchCricleBean.SearchCricleItemBean, not AllCircleItemBean, so they carry no
 * classify_id of their own.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class AllCircleBean {

   public List<AllCircleTypeItemBean> list;

    public static class AllCircleTypeItemBean{
       // 分类id
        public int classify_id;
        // 分类名称
        public String classify_name;
        // 圈子归属列表
        public List<SearchCricleBean.SearchCricleItemBean> items;

   }

   /**
    * Flat record for a single circle with the same fields as a search item plus classify_id, so
    * the circle can be tied to its group without its parent list.
    */
   public static class AllCircleItemBean{

        // 圈子id
        public int circle_id;
       // 圈子名称
       public String name;
       // 圈子头像
       public String app_img;
       // 关联的跟谁学课程id
       public String course_id;
       // 关联的跟谁学课程名称
       public String course_name;
       // 成员数量
       public int total_member;
       // 文章数量
       public int total_article;
       // 分类id
       public int classify_id;

   }

}
