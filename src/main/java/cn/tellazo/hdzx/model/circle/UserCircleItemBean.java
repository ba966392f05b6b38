/*
 * One circle with id, name, image and article count. It also holds a list of its articles, each an
 * id, text and an ArrayList of image addresses.
 */
package cn.tellazo.hdzx.model.circle;

import java.util.ArrayList;
import java.util.List;

public class UserCircleItemBean {

    public int circle_id;
    public String circle_name;
    public String circle_img;
    public List<UserCircleItemAffiliatedBean> items;
    public int total_article;

    public static class UserCircleItemAffiliatedBean{

        public int article_id;
        public String article_content;
        public ArrayList<String> article_img;
    }
}
