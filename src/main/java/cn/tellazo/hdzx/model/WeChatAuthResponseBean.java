/*
 * Wraps a WeChat user profile under user; every profile field, including sex, is a String.
 */
package cn.tellazo.hdzx.model;

public class WeChatAuthResponseBean {

    public WeChatAuthInfo user;

    public static class WeChatAuthInfo {
        public  String openid;
        public  String unionid;
        public  String nickname;
        public  String headimgurl;
        public  String sex;
        public  String city;
        public  String province;
        public  String country;
    }
}
