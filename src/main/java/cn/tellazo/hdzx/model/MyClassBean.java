/*
 * Private fields behind plain getters and setters, with no validation or derived values; each
 * setter simply overwrites its field. Numeric fields are ints except expire_time, which is a long,
 * and they default to 0 apart from signup_id. Price and the pay, give and receive times are
 * Strings, so any formatting or arithmetic must parse them first.
 */
package cn.tellazo.hdzx.model;

public class MyClassBean {

    private String name;
    private int cate_id;
    private String app_thumbnail;
    /**
     * A long rather than an int, so a value beyond the int range is kept whole. This class does
     * not fix its unit.
     */
    private long expire_time;
    private int app_signup_status;
    private String price;
    private int sale_type;
    private String course_type;

    private String pay_time;
    private String give_time;
    private String receive_time;
    private String receive_user;

    /**
     * These are ints like app_signup_status, so a missing value cannot be told apart from an
     * explicit 0.
     */
    private int app_show_status;
    private int app_receive_status;

    public String getApp_thumbnail() {
        return app_thumbnail;
    }

    public void setApp_thumbnail(String app_thumbnail) {
        this.app_thumbnail = app_thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getApp_signup_status() {
        return app_signup_status;
    }

    public void setApp_signup_status(int app_signup_status) {
        this.app_signup_status = app_signup_status;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public int getSale_type() {
        return sale_type;
    }

    public void setSale_type(int sale_type) {
        this.sale_type = sale_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getApp_show_status() {
        return app_show_status;
    }

    public void setApp_show_status(int app_show_status) {
        this.app_show_status = app_show_status;
    }

    public int getApp_receive_status() {
        return app_receive_status;
    }

    public void setApp_receive_status(int app_receive_status) {
        this.app_receive_status = app_receive_status;
    }

    public void setReceive_user(String receive_user) {
        this.receive_user = receive_user;
    }

    public String getReceive_user() {
        return receive_user;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getGive_time() {
        return give_time;
    }

    public void setGive_time(String give_time) {
        this.give_time = give_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * Initialised to -1 at construction, unlike the other ints, which start at 0. A fresh instance
     * reports -1 from getSignup_id until setSignup_id runs. A mapper that builds objects through
     * the no-argument constructor keeps -1 when no value arrives.
     */
    private int signup_id = -1;

    public int getSignup_id() {
        return signup_id;
    }

    public void setSignup_id(int signup_id) {
        this.signup_id = signup_id;
    }
}
