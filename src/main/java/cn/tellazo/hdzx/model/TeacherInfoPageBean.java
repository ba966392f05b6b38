/*
 * Wraps a data list of TeacherInfoBean; it is null when data is absent.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class TeacherInfoPageBean {

    public ArrayList<TeacherInfoBean> data;

}
