/*
 * Three-level Serializable tree: the page holds an icon array, a count and identity_list; each
 * identity holds a grade list; each grade pairs icon and active_icon with their _url forms.
 * identity_num is stored on its own, not derived from the list size, and is_have is a String.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyIdentityPageBean implements Serializable {
    public String[] identity_icon;
    public int identity_num;
    public ArrayList<IdentityInfoBean> identity_list;

    public static class IdentityInfoBean implements Serializable {
        public String id;
        public String identity_name;
        public ArrayList<IdentityGradeInfoBean> grade;
    }

    public static class IdentityGradeInfoBean implements Serializable {
        public String id;
        public String grade_name;
        public String icon;
        public String icon_url;
        public String active_icon;
        public String active_icon_url;
        public String is_have;
        public String description;
    }
}
