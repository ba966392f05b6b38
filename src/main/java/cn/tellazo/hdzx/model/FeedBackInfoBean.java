package cn.tellazo.hdzx.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A feedback with the reply it got.
 */
@Getter
@Setter
public class FeedBackInfoBean {
    private String content;
    private List<String> app_img_list;
    private String reply_content;
    private String app_reply_time;
}
