/*
 * One top-level comment with author, avatar, like count, like and author flags, time, article id
 * and text. Its replies are held in items as CommentItemTwoBean entries. The reply type repeats
 * every one of these fields and adds pid and reply_username.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CommentItemBean {

    public String userid;
    public String headimgurl;
    public int agree_number;
    public int id;
    public int is_agree;
    /**
     * Kept as the raw String; nothing here parses it into a date.
     */
    public String create_time;
    public int is_author;
    public String username;
    public int article_id;
    public String content;

    public List<CommentItemTwoBean> items;


    public static class CommentItemTwoBean{

        public String userid;
        public String headimgurl;
        public int agree_number;
        public int id;
        public int is_agree;
        public String create_time;
        public int is_author;
        public String username;
        public int article_id;
        public String content;
        public int pid;
        public String reply_username;

    }

}
