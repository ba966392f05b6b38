/*
 * List of posts from followed circles. Each post carries author, circle, city, images, text, like
 * and comment counts, follow flag, topic, and a list of comments attached to it. TopicInfoBean
 * reuses the same post type for a topic's posts.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.ArrayList;
import java.util.List;

public class FollowCircleArticleBean {

    public List<FollowCircleArticleItemBean> list;

    public static class FollowCircleArticleItemBean{
        public int article_id;
        public String user_id;
        public String headimgurl;
        public int circle_id;
        public String username;
        public String circle_name;
        public String city;
        /**
         * An ArrayList of image address Strings, read in order as given.
         */
        public ArrayList<String> img;
        public int agree_number;
        public String article_content;
        public String create_time;
        public int is_agree;
        public int total_comment;
        public List<FollowCircleArticleItemCommentBean> items;

        public int is_follow;

        public int topic_id;

        public String topic_name;

    }

    /**
     * A slim comment entry: names, ids, text and top. Unlike CommentItemBean it has no avatar,
     * time or like fields.
     */
    public static class FollowCircleArticleItemCommentBean{

        public String username;
        public String user_id;
        public String content;
        public int top;
        public int id;
        public int article_id;


    }

}
