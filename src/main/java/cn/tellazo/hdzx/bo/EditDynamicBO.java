package cn.tellazo.hdzx.bo;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Fields not given to the builder stay null; the setters allow changes after build.
 */
@Setter
@Getter
@Builder
public class EditDynamicBO {
    private String article_id;         //文章id
    private String circle_id;         //圈子id
    private String province_id; //所在省id
    private String province;   //所在省
    private String city_id;   //所在城市id
    private String city;     //所在城市
    private String range_user;    //发布范围
    private String topic_name;   //话题名称
    private String topic_id;    //话题ID
    private String content;    //发表文章 内容
    /**
     * Null when not passed to the builder, not an empty list.
     */
    private List<String> img;     //发表文章 图片
    private String draft_id;     //草稿id
}
