/*
 * Wraps search results as a data list of HandeCateBean, so search items carry the same course
 * fields as the home lists.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class OnlineClassSearchBean {

    public ArrayList<OnlineClassHomeBean.HandeCateBean> data;

    public ArrayList<OnlineClassHomeBean.HandeCateBean> getData() {
        return data;
    }

    public void setData(ArrayList<OnlineClassHomeBean.HandeCateBean> data) {
        this.data = data;
    }
}
