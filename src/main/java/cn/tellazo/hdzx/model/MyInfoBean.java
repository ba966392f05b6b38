/*
 * Wraps a single UserInfoDetailBean in user, null until assigned.
 */
package cn.tellazo.hdzx.model;

public class MyInfoBean {
    public UserInfoDetailBean user;
}
