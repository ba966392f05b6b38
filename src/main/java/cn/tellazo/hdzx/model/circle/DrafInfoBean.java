/*
 * Full contents of one saved draft: target circle, province and city, visibility code, topic,
 * text, images and draft id.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.ArrayList;

public class DrafInfoBean {

    public int circle_id;
    public String circle_name;
    /**
     * city_id and province_id are ints here, unlike the all-String ids of PushArticleDraftModel,
     * so moving values between the two needs a conversion.
     */
    public int city_id;
    public String city_name;
    public int range_user;
    public int topic_id;
    public String topic_name;
    public ArrayList<String> app_img_lists;
    public int draft_id;
    public String content;
    public int province_id;
    public String province_name;
}
