/*
 * Pairs user and token_info. toString turns the whole object into JSON through a fresh Gson
 * instance on every call.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.Gson;

public class LoginResultBean {
    public UserInfoBean user;
    public TokenInfoBean token_info;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
