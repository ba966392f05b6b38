/*
 * Holds one page of the online class list as Gson reads it, with Lombok getters and setters on the
 * page and on each entry.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of online classes; total counts all pages.
 */
@Getter
@Setter
public class OnlineClassMoreBean {
    @SerializedName("total")
    private int total;
    /**
     * Null if the key is absent; Gson leaves the list unset.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * courseType 1 video, 2 audio; saleType 1 free.
     */
    @Getter
    @Setter
    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("course_type")
        private int courseType;
        @SerializedName("member_count")
        private int memberCount;
        @SerializedName("sale_type")
        private int saleType;
        /**
         * Kept as the server's string, not parsed; a missing key leaves it null while the int
         * fields fall to 0.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("app_thumbnail")
        private String appThumbnail;
    }
}
