/*
 * Flat user record of public String fields. It overlaps UserInfoBean but adds money and realname
 * and lacks city, province, town and the auth flags. There is no toString override, so printing it
 * shows no field values.
 */
package cn.tellazo.hdzx.model;

public class UserInfoDetailBean {
   public String money;
	public String idnum;
	public String openid;
	public String unionid;
	public String wxname;
	public String zhiwuid;
	public String hangyeid;
	public String realname;
	public String cloud_integral;
	public String isvip;
	public String regdate;
	public String jiaolianid;
	public String xuandaoid;
	public String myjiaolian;
	public String myjiaolianid;
	public String myxuandao;
	public String myxuandaoid;
	public String provinceid;
	public String cityid;
	public String townid;
	public String userid;
	public String username;
	public String gender;
	public String inviterid;
	public String guanid;
	public String intro;
	public String mobile;
	public String headimgurl;

}
