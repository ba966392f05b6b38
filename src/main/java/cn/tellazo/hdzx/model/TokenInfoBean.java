/*
 * Holds a token and its long expire_time; toString renders the bean as JSON.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.Gson;

public class TokenInfoBean {
    public String token;
    public long expire_time;//token过期时间

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
