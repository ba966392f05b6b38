/*
 * Profile summary of one user: id, avatar and name, fan, follow and comment counts, and the
 * is_self and is_follow flags.
 */
package cn.tellazo.hdzx.model.circle;

public class CricleInfoBean {

    public String user_id;
    public String headimgurl;
    public int fans_number;
    public String username;
    //是否自己  1:是  0：不是
    public int is_self;
    //是否关注   1：是   0：不是
    public int is_follow;
    public int comment_number;
    public int follow_number;
}
