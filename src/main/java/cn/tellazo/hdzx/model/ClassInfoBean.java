/*
 * Course data holder that extends HotPointBean, so it inherits id, name, title, image_url and the
 * banner accessors alongside its own public String fields.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class ClassInfoBean extends HotPointBean implements Serializable {
    public String course_name;
    public String course_type;
    public String price;
    public String full_title_text;
    public String time_desc_text;
    public String courseid;
    public String cover;
    public String cover_url;
    public String app_thumbnail;
    public String start_time;
    public String app_start_time;
    public String app_end_time;
    public String course_type_name;
    /**
     * Kept as a String here, while HomePageBean.ClassOnlineBean holds member_count as an int.
     */
    public String member_count;
    public String apply_url;
    public String jiangshi_name;
    public String jiangshiname;
    public String course_address;
    public String catelog_name;
    public String thumbnail_url;
}
