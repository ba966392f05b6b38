/*
 * Extends HotPointBean for its shared fields and banner accessors, and adds only String fields.
 * The show_* flags, health, is_family and checkin are text, so any test against them compares
 * strings, not booleans.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class MyRecentClassInfoBean extends HotPointBean implements Serializable {
    public String username;
    public String jiangshi_name;
    public String filldateText;
    public String startDateText;
    public String endDateText;
    public String address;
    public String pay_status_text;
    public String pay_url;
    public String show_pay_btn;
    public String show_cancel_btn;
    public String show_sign_code;
    public String userid;
    public String health;
    public String is_family;
    public String checkin;
    public String courseid;
    public String signupid;
    public String thumbnail_url;
    public String lng;
    public String lat;
    public String pay_tips;
    public String status_text;
    public String course_qr;
}
