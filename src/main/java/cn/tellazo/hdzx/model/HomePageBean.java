/*
 * Aggregates many sections into one Serializable object. It holds HotPointBean lists and a single
 * HotPointBean, course and teacher lists, and a HotClassGroup split into ordinary and vip lists,
 * plus URL strings. TeacherBriefInfoBean and ClassBriefInfoBean extend HotPointBean, so they
 * inherit its fields and banner accessors.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageBean implements Serializable {
    public ArrayList<HotPointBean> banner;
    public ArrayList<HotPointBean> menu;
    public HotPointBean adv;
    public ArrayList<ClassOnlineBean> online_course;
    public HotClassGroup hot_course;
    public ArrayList<TeacherBriefInfoBean> jiangshi;
    public String more_jiangshi_url;
    /**
     * salon_course and new_course are typed as List, so serializing the page works only if the
     * assigned list instances are Serializable.
     */
    public List<LastSalonBean> salon_course;
    public String more_shalong_url;
    public ArrayList<GuideClassInfoBean> xuandao_course;
    public String more_xuandao_url;
    public String more_course_url;
    public List<ClassInfoBean> new_course;


    public static class ClassOnlineBean implements Serializable {
        public String id;
        public String course_type;
        public String courseid;
        public String name;
        public String price;
        public String thumbnail;
        public String app_thumbnail;
        /**
         * These are ints here, so a missing value reads as 0, unlike the String member_count in
         * ClassInfoBean.
         */
        public int member_count;
        public int sale_type;
    }

    public static class TeacherBriefInfoBean extends HotPointBean implements Serializable {
        public String jiangshiid;
        public String jiangshiname;
        public String img;

    }

    public static class ClassBriefInfoBean extends HotPointBean implements Serializable {
        public String type_id;
        public String type_name;
        public String cover;
        public String cover_url;
    }

    public static class HotClassGroup implements Serializable {
        public ArrayList<ClassBriefInfoBean> ordinary;
        public ArrayList<ClassBriefInfoBean> vip;
    }
    /**
     * Also the element type of LastSalonTopBean.data. cityid, province and town are ints, while
     * address is a String.
     */
    public static class LastSalonBean implements  Serializable{
        public String address;
        public int cityid;
        public String cover_url;
        public String title;
        public int province;
        public int salonid;
        public int town;
        public String web_url;
        public String jiangshi_name;
        public String applytime_text;
    }
}
