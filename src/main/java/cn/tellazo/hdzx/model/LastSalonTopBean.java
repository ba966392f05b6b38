/*
 * Wraps a List of HomePageBean.LastSalonBean in data, reusing the home page's element type.
 */
package cn.tellazo.hdzx.model;

import java.util.List;

public class LastSalonTopBean {
   public List<HomePageBean.LastSalonBean> data;
}
