/*
 * Holds the same three keys as CloudIntegralBean.UserInfoBean, but as a separate class with
 * snake_case fields. The @SerializedName values repeat the field names, so renaming a field in
 * Java leaves its Gson key unchanged. is_card is an int, not a boolean.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

public class HanDeKaUserInfoBean {
    @SerializedName("cloud_integral")
    private int cloud_integral;
    @SerializedName("is_card")
    private int is_card;
    @SerializedName("card_end_time")
    private String card_end_time;

    public int getCloud_integral() {
        return cloud_integral;
    }

    public void setCloud_integral(int cloud_integral) {
        this.cloud_integral = cloud_integral;
    }

    public int getIs_card() {
        return is_card;
    }

    public void setIs_card(int is_card) {
        this.is_card = is_card;
    }

    public String getCard_end_time() {
        return card_end_time;
    }

    public void setCard_end_time(String card_end_time) {
        this.card_end_time = card_end_time;
    }
}
