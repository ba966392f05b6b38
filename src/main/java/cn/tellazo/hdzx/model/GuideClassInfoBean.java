/*
 * Extends HotPointBean, so besides its own fields it inherits id, name, title, image_url and the
 * banner accessors. Every declared field is a String, including coordinates and counts.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class GuideClassInfoBean extends HotPointBean implements Serializable {
    public String fabuid;
    public String userid;
    public String filldate;
    public String adminupdatetime;
    public String userupdatetime;
    public String reply;
    public String delflag;
    public String provinceid;
    public String province;
    public String cityid;
    public String city;
    public String townid;
    public String town;
    public String address;
    public String course_address;
    public String fullname;
    public String tel;
    /**
     * lat and lng are Strings, so map or distance code must parse them and handle null or
     * non-numeric text.
     */
    public String lat;
    public String lng;
    public String zongjie;
    public String starttime;
    public String endtime;
    public String courseid;
    public String qrcode;
    public String cover;
    public String statusid;
    public String viewnum;
    public String status_text;
    public String price;
    public String cover_url;
}
