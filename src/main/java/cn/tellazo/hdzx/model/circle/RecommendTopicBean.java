/*
 * List of recommended topics, each an id, a name and an article count. The id field is named id,
 * not topic_id as in CircleTopicBean.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class RecommendTopicBean {

    public List<RecommendTopicItemBean> list;

    public static class RecommendTopicItemBean{

        public int id;

        public String name;

        public int total_article;

    }

}
