/*
 * Pairs one HanDeKaUserInfoBean with a list of MyHanDeKaInfoBean through private fields and
 * accessors. Both stay null until set, so callers must check them before reading.
 */
package cn.tellazo.hdzx.model;

import java.util.List;

public class MyHanDeKaDataBean {
    private HanDeKaUserInfoBean user_info;
    private List<MyHanDeKaInfoBean> card_info;

    public List<MyHanDeKaInfoBean> getCard_info() {
        return card_info;
    }

    public void setCard_info(List<MyHanDeKaInfoBean> card_info) {
        this.card_info = card_info;
    }

    public HanDeKaUserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(HanDeKaUserInfoBean user_info) {
        this.user_info = user_info;
    }
}
