package cn.tellazo.hdzx.model;

import lombok.Getter;
import lombok.Setter;

/**
 * WeChat's reply to the OAuth code exchange.
 */
@Getter
@Setter
public class WeiXinAuthCallbackBean {
    private String access_token;
    private String openid;
}
