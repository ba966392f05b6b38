/*
 * Two private fields with getters and setters. With no @SerializedName, the snake_case field names
 * themselves must match any keys a field-based mapper reads.
 */
package cn.tellazo.hdzx.model;

public class CloudIntegralInfo {

    private int cloud_integral;
    private String ios_account;

    public int getCloud_integral() {
        return cloud_integral;
    }

    public void setCloud_integral(int cloud_integral) {
        this.cloud_integral = cloud_integral;
    }

    public String getIos_account() {
        return ios_account;
    }

    public void setIos_account(String ios_account) {
        this.ios_account = ios_account;
    }
}
