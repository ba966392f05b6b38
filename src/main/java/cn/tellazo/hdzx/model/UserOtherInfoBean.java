/*
 * Holds zhiwu and hangye id/title lists plus an area list of AreaTreeBean.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

/**
 * 获取所有的地区和 职务和行业
 */
public class UserOtherInfoBean {

    public ArrayList<IdTitleBean> zhiwu;    //职务
    public ArrayList<IdTitleBean> hangye;   //行业
    public ArrayList<AreaTreeBean> area;    //地区


    public static class IdTitleBean {
        public String id;
        public String title;

        @Override
        public String toString() {
            // Code that renders items through toString shows the title, never the id; a null title
            // yields null.
            return title;
        }
    }
}
