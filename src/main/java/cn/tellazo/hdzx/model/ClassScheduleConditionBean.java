/*
 * Groups several option lists into one object, and each element type is a nested static class with
 * public String fields. Province data appears twice: hot_province holds ProvinceBean entries
 * directly, while province holds ProvinceGroupBean wrappers that each list ProvinceBean items
 * under a key.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class ClassScheduleConditionBean {

    public String[] hot_keyword;
    public ArrayList<TeacherBean> teacher_recommend;
    public ArrayList<ClassTypeBean> course_catelog;
    public ArrayList<TeacherBean> teacher;
    public ArrayList<ProvinceBean> hot_province;
    public ArrayList<ProvinceGroupBean> province;
    public ArrayList<TimeBean> time_option;

    public static class ClassTypeBean {
        public String id;
        public String title;
        public ArrayList<ClassSubTypeBean> catelog_list;
    }

    public static class ClassSubTypeBean {
        public String name;
        public String type;
        public String title;
        public String catelogid;
    }

    public static class TeacherBean {
        public String jiangshiid;
        public String jiangshiname;
        public String name;
    }

    public static class ProvinceBean {
        public String name;
        public String province;
        public String provinceid;
        public String total_count;
    }

    public static class ProvinceGroupBean {
        public String key;
        /**
         * The field name itmes is kept as spelled, so a name-based mapper fills it only from a key
         * with the same spelling.
         */
        public ArrayList<ProvinceBean> itmes;
    }

    public static class TimeBean {
        public String label;
        public String end_time;
        public String start_time;
    }
}
