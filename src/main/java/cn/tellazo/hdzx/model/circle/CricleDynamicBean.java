/*
 * List of circle posts. Each post carries its author, text, images, like and comment counts, city
 * and province, topic, circle and visibility code. Only the nested item class implements
 * Serializable, so a single post can go through java.io serialization but the wrapper cannot.
 */
package cn.tellazo.hdzx.model.circle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CricleDynamicBean {

    public List<DynamicItemBean> list;

    public static class DynamicItemBean implements Serializable{

        public int article_id;
        public String user_id;
        public String headimgurl;
        public String create_date;
        public int total_comment;
        public int agree_number;
        public String username;
        public String content;
        /**
         * Declared as ArrayList, a type that implements Serializable itself, so this field keeps a
         * post serializable whenever it holds Strings.
         */
        public ArrayList<String> app_img_list;
        public int is_agree;
        public String city_name;
        public int topic_id;
        public String topic_name;
        //可见范围, 1:仅自己可见 2:(圈子名称)可见  3:公开
        public int range_user;
        public String circle_name;
        public int circle_id;

        /**
         * The province and city ids are Strings here, while DrafInfoBean declares them as ints.
         */
        public String province_id;

        public String province_name;

        public String city_id;
    }

}
