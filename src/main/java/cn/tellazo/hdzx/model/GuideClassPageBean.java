/*
 * Wraps one list of GuideClassInfoBean items in data, null until assigned.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class GuideClassPageBean {
    public ArrayList<GuideClassInfoBean> data;
}
