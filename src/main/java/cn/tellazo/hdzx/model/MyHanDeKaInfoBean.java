package cn.tellazo.hdzx.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * A card offer: price is a decimal string (cash, or points for the exchange card). Read
 * with fastjson and with Gson.
 */
@Getter
@Setter
public class MyHanDeKaInfoBean {
    @SerializedName("id")
    private int id;
    @SerializedName("price")
    private String price;
    @SerializedName("card_end_time")
    @JSONField(name = "card_end_time")
    private String cardEndTime;
}
