/*
 * Wraps the editable details of one circle under info. These cover name, description, image,
 * region down to county, classification, a reason text and the review state in is_verify.
 */
package cn.tellazo.hdzx.model.circle;

public class EditCircleInfoBean {

    public EditCircleInfoBeanItem info;

    public static class EditCircleInfoBeanItem{

        public int circle_id;

        public String circle_name;

        public String content;

        public String app_img;

        /**
         * Region ids are Strings while circle_id and classify_id are ints, so the two kinds of id
         * cannot be compared directly.
         */
        public String province_id;
        public String province_name;
        public String city_id;
        public String city_name;
        public String county_id;
        public String county_name;
        public int classify_id;
        public String classify_name;
        public String reason;
        // 是否通过审核    1:审核 2:未审核 3:已通过(申请已通过)
        public int is_verify;
    }


}
