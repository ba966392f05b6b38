/*
 * List of topics, each with id, name, and article and read counts. Both the wrapper and its nested
 * item class implement Serializable; java.io serialization of the wrapper needs that of its
 * elements.
 */
package cn.tellazo.hdzx.model.circle;

import java.io.Serializable;
import java.util.List;

public class CircleTopicBean implements Serializable {

    public List<TopicItemBean> list;

    public static class TopicItemBean implements Serializable{

        public int topic_id;
        public String name;
        public int total_article;
        public int total_read;

    }

}
