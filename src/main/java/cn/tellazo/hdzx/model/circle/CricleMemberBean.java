/*
 * List of circle members, each with id, avatar, name, an integer level and the is_self and
 * is_follow flags.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CricleMemberBean {

    public List<CricleMemberItemBean> list;

    public static class CricleMemberItemBean{

        public String user_id;
        // 头像
        public String headimgurl;
        public String username;
        // 是否自己  1:是  0：不是
        public int is_self;
        // 是否被关注  1:是  0：不是
        public int is_follow;
        public int level;
    }

}
