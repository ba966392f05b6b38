/*
 * One offline course with id, cover and web addresses, name, address, and start and end times kept
 * as Strings, plus jiangshiname.
 */
package cn.tellazo.hdzx.model.circle;

public class CricleOfflineCourseBean {

    public int id;
    public String cover_url;
    public String web_url;
    public String course_name;
    public String course_address;
    public String app_start_time;
    public String app_end_time;
    public String jiangshiname;
}
