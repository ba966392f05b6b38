/*
 * User profile in which every field is a String, including flag-like ones such as isvip,
 * is_set_paypwd and is_real_name_auth, so callers compare text rather than numbers.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.Gson;

public class UserInfoBean {
    public String userid;
    public String city;
    public String username;
    public String gender;
    public String inviterid;
    public String guanid;
    public String intro;
    public String cloud_integral;
    public String myjiaolianid;
    public String jiaolianid;
    public String mobile;
    public String idnum;
    public String myxuandaoid;
    public String zhiwuid;
    public String wxname;
    public String unionid;
    public String is_set_paypwd;
    public String myjiaolian;
    public String hangyeid;
    public String openid;
    public String cityid;
    public String headimgurl;
    public String isvip;
    public String province;
    public String regdate;
    public String provinceid;
    public String xuandaoid;
    public String myxuandao;
    public String is_real_name_auth;//实名资料认证状态
    public String townid;
    public String town;
    @Override
    public String toString() {
        // Builds a fresh Gson on each call. Gson omits null fields by default, so a bean with only
        // userid set prints just that one key.
        return new Gson().toJson(this);
    }
}
