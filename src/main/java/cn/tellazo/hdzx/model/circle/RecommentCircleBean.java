/*
 * List of recommended circles with id, name and image. The id is named id here rather than the
 * circle_id used in the other circle lists.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class RecommentCircleBean {

    public List<RecommentCircleItemBean> list;

    public static class RecommentCircleItemBean{
        //圈子id
        public int id;
        //圈子名称
        public String name;
        //圈子头像
        public String app_img;
    }
}
