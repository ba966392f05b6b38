/*
 * Holds three string settings as public fields with no logic; each stays null until assigned.
 */
package cn.tellazo.hdzx.model;

public class AppConfigBean {
    public String app_name;
    public String login_logo;
    public String mobile_login;
}
