/*
 * Serializable message record made of flat String fields plus a reply_list of nested ReplyBean
 * entries. Each ReplyBean is also Serializable, so the whole tree can pass as one Serializable
 * value.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageBean implements Serializable {

    public String type;
    public String id;
    public String pid;
    public String replyid;
    public String reply_username;
    public String reply_headimgurl;
    public String self_reply_content;
    public String circle_id;
    public String topic_id;
    public String works_id;
    public String self_content;
    public String content;
    public String courseid;
    /**
     * course_type is an int here but a String in ReplyBean, so comparing the two needs a
     * conversion first.
     */
    public int course_type;
    public String userid;
    public String cate_id;
    public String article_id;
    public String create_time_text;

    public ArrayList<ReplyBean> reply_list;

    public static class ReplyBean implements Serializable {
        public String id;
        public String replyid;
        public String userid;
        public String course_type;
        public String catelogid;
        public String cateid;
        public String level;
        public String pid;
        public String type;
        public String content;
        public String courseid;
        public String star;
        public String create_time;
        public String delete_time;
    }
}
