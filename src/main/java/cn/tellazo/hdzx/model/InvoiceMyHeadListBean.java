package cn.tellazo.hdzx.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * An invoice header of the user (type 1 company, 2 person). Read both with fastjson and with Gson,
 * so the keys are given to both.
 */
@Getter
@Setter
public class InvoiceMyHeadListBean {
    private int id;
    private int type;
    @SerializedName("head_name")
    @JSONField(name = "head_name")
    private String headName;
    private String company_tax;
    @SerializedName("is_default")
    @JSONField(name = "is_default")
    private int isDefault;
}
