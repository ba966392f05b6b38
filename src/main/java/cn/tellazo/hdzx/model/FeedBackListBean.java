package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * One feedback entry of the user; isRead 0 means the reply has not been read yet.
 */
@Getter
@Setter
public class FeedBackListBean {
    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("is_read")
    private int isRead;
}
