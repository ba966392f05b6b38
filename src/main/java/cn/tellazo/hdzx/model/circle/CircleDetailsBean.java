/*
 * Holds the detail view of one circle. An info block gives the images, the description, the
 * viewer's membership and review fields and four counters. Three lists give the linked courses,
 * the members and the topics. No type here reads another; each list stands on its own.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CircleDetailsBean {

    public CircleDetailsInfoBean info;

    public List<CircleDetailCourseList> course_list;

    public List<CircleDetailMemberListBean> member_list;

    public List<CircleDetailTopicListBean> topic_list;

    public static class CircleDetailsInfoBean{

        public String app_background_img;

        public String app_img;

        public int circle_id;

        public String content;

        public String name;

        // 是否加入圈子    0:不是, 1:是
        public int is_member ;

        // 圈子成员等级    1:圈主,2:圈子精英,3:圈子成员(普通成员)   需要显示的字段
        public int member_level ;

        //成员审核状态  1:待审核2:已同意3:已拒绝  需要显示的字段
        public int member_status = 4;

        public int total_member;

        public int total_course;

        public int total_article;

        public int total_topic;

    }

    /**
     * Despite the List in its name, this is one course entry; course_list holds many of them.
     */
    public static class CircleDetailCourseList{

        public int course_id;

        public int type;

        public String course_name;

        public String web_url;
    }

    /**
     * One member as shown on the detail page: id, avatar, display name and an integer level.
     */
    public static class CircleDetailMemberListBean{

        public String user_id;

        public String headimgurl;

        public String username;

        public int level;

    }

    public static class CircleDetailTopicListBean{

        public int topic_id;

        public String topic_name;

    }

}
