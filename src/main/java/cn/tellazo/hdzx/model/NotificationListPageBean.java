/*
 * Wraps one list of NotificationBean items in data, null until assigned.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class NotificationListPageBean {
    public ArrayList<NotificationBean> data;
}
