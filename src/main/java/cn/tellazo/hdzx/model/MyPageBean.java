/*
 * Combines user details, a nested VipBean, an int vip_state and several URL strings. Neither this
 * class nor VipBean implements Serializable, so neither can go through Java serialization as is.
 */
package cn.tellazo.hdzx.model;

public class MyPageBean {
    public UserInfoDetailBean user;
    public String hyzx_url;
    public String pay_url;
    public VipBean vip;
    public String wdxd_url;
    public String tgzx_url;
    public String wdzxg_url;
    public String wdqz_url;
    public int vip_state;
    public String live_url;

    public static class VipBean {
        public String userid;
        public String handid;
        public String family_num;
        public String starttime;
        public String endtime;
        public String vipyear;
        public String viptype;
        public String viptype_label;
        public String vip_time_label;
        public String vip_level_logo;
    }
}
