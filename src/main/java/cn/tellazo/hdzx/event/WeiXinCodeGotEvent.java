/*
 * Holds the code string passed to its constructor in a public field.
 */
package cn.tellazo.hdzx.event;

/**
 * 得到微信认证返回的 code
 */
public class WeiXinCodeGotEvent {
    public String code;

    public WeiXinCodeGotEvent(String code) {
        this.code = code;
    }
}
