/*
 * Member list for managing one circle. Each entry carries name, avatar and level, and the integer
 * flags status, is_edit and is_self.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CircleMembeManagerBean {

    public List<CircleMemberItemBean> list;

    public static class CircleMemberItemBean{

        public int status;

        public int is_edit;

        public int is_self;

        // 圈子成员等级    1:圈主,2:圈子精英,3:圈子成员(普通成员)   需要显示的字段
        public int level ;

        public String username;

        public String headimgurl;

        /**
         * member_id is an integer and user_id a String; the two are separate fields, so neither
         * can stand in for the other.
         */
        public int member_id;

        public String user_id;


    }

}
