/*
 * Models a two-part payload: a user summary and a list of change entries. Gson @SerializedName
 * maps the snake_case JSON keys onto camelCase private fields, which are reached through getters
 * and setters. The nested types are static and Serializable, so the whole graph can go through
 * Java serialization as long as the assigned list instance is itself serializable.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CloudIntegralBean implements Serializable {

    @SerializedName("user_info")
    private UserInfoBean userInfo;
    /**
     * Declared as List, not ArrayList, so Java serialization of the outer bean succeeds only when
     * the runtime list implementation is Serializable.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class UserInfoBean implements Serializable {

        /**
         * Renaming a Java field here is harmless, but changing an annotation value changes which
         * JSON key Gson reads. A missing key leaves an int at 0 and a String at null.
         */
        @SerializedName("cloud_integral")
        private int cloudIntegral;
        @SerializedName("is_card")
        private int isCard;
        @SerializedName("card_end_time")
        private String cardEndTime;

        public int getCloudIntegral() {
            return cloudIntegral;
        }

        public void setCloudIntegral(int cloudIntegral) {
            this.cloudIntegral = cloudIntegral;
        }

        public int getIsCard() {
            return isCard;
        }

        public void setIsCard(int isCard) {
            this.isCard = isCard;
        }

        public String getCardEndTime() {
            return cardEndTime;
        }

        public void setCardEndTime(String cardEndTime) {
            this.cardEndTime = cardEndTime;
        }
    }

    public static class ListBean implements Serializable {

        @SerializedName("change_type")
        private int changeType;
        /**
         * changed_amount is a String while change_type and operation_type are ints, so any
         * arithmetic on the amount needs parsing first.
         */
        @SerializedName("changed_amount")
        private String changedAmount;
        @SerializedName("operation_type")
        private int operationType;
        @SerializedName("created_at")
        private String createdAt;

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public String getChangedAmount() {
            return changedAmount;
        }

        public void setChangedAmount(String changedAmount) {
            this.changedAmount = changedAmount;
        }

        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }
}
