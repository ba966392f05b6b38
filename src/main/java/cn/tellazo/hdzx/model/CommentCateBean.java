package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One top-level comment of a course or outline entry, with its replies in items. Serializable, as
 * it is handed to the comment detail screen in a Bundle.
 */
@Getter
@Setter
public class CommentCateBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("userid")
    private String userid;
    @SerializedName("username")
    private String username;
    @SerializedName("headimgurl")
    private String headimgurl;
    @SerializedName("content")
    private String content;
    /**
     * Unix time in seconds.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("star")
    private int star;
    @SerializedName("agree")
    private int agree;
    @SerializedName("is_agree")
    private int isAgree;
    @SerializedName("items")
    private List<ItemsBean> items;

    /**
     * A reply; replyUsername is the user it answers.
     */
    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("userid")
        private String userid;
        @SerializedName("username")
        private String username;
        @SerializedName("reply_username")
        private String replyUsername;
        @SerializedName("content")
        private String content;
    }
}
