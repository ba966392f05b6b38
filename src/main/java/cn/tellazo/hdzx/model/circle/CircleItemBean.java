/*
 * One classification group with its id, its name and its circles as CircleItemHolder entries.
 * CircleBean holds a list of these groups. Each holder repeats classify_id, so a circle still
 * names its group when it is read apart from the list.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CircleItemBean {
    public int classify_id;
    public String classify_name;
    public List<CircleItemHolder> items;

    public static class CircleItemHolder {
        public int circle_id;
        public int classify_id;
        public String name;
        public String app_img;
        /**
         * Kept as a String, unlike the integer circle_id and classify_id.
         */
        public String course_id;
        public String course_name;
        public int total_article;
        public int total_member;
    }
}
