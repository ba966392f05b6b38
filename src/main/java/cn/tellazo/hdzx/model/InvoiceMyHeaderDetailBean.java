/*
 * Holds one invoice header as Gson reads it, each field under the snake_case key in its
 * annotation, with Lombok getters and setters.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * One invoice header with all its fields, for editing. type 1 company, 2 person.
 */
@Getter
@Setter
public class InvoiceMyHeaderDetailBean {
    /**
     * If a key is missing, Gson leaves the int fields at 0 and the String fields null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    @SerializedName("head_name")
    private String headName;
    @SerializedName("is_default")
    private int isDefault;
    @SerializedName("is_profession")
    private int isProfession;
    @SerializedName("company_tax")
    private String companyTax;
    @SerializedName("address")
    private String address;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("bank")
    private String bank;
    @SerializedName("bank_account")
    private String bankAccount;
}
