/*
 * Wraps one list of ClassInfoBean items in data, null until assigned.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class ClassSchedulePageBean {

    public ArrayList<ClassInfoBean> data;
}
