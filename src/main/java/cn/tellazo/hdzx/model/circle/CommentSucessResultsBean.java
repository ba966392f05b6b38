/*
 * Wraps one comment under comment_info. It carries the author, text, time, id, pid and flags that
 * a list comment carries. It adds app_thumbnail_url, level and total_agree, and has no headimgurl,
 * agree_number or article_id.
 */
package cn.tellazo.hdzx.model.circle;

public class CommentSucessResultsBean {

    public CommentResultsBean comment_info;

    public static class CommentResultsBean{

        public String app_thumbnail_url;
        public String userid;
        public String username;
        public String content;
        public String create_time;
        public int id;
        public int level;
        public int is_author;
        public int pid;
        public String reply_username;
        public int total_agree;
        public int is_agree;
    }
}
