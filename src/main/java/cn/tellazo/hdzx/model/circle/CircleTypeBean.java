/*
 * List of circle affiliation entries; each entry holds only an integer id and a name.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.List;

public class CircleTypeBean {

    public List<CircleTypeItemBean> list;

    public static class CircleTypeItemBean{
        // 圈子归属id
        public int id;
        // 圈子归属名称
        public String name;
    }
}
