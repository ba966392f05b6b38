/*
 * Teacher record of public String fields plus a selected boolean defaulting to false;
 * Serializable.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class TeacherInfoBean implements Serializable {

    public boolean selected ;

    public String headimgurl;
    public String fullname;
    public String mobile;
    public String userid;
    public String jiaolianid;
    public String xuandaoid;
    public String province;
}
