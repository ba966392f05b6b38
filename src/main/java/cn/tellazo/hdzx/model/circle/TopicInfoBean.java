/*
 * One topic's header with id, counts and name, plus its posts. The posts reuse
 * FollowCircleArticleBean's item type, so they carry the same author, image, comment and topic
 * fields.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class TopicInfoBean {

    public TopicInfo info;

    public List<FollowCircleArticleBean.FollowCircleArticleItemBean> list;

    public static class TopicInfo{

        public int topic_id;

        public int total_article;

        public int total_read;

        public String name;

    }
}
