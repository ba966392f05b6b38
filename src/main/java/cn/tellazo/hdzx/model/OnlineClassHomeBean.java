/*
 * Models the online-class home payload that Gson fills from JSON: a live_url string plus five
 * lists of course entries. Four of the lists (hande_cate, recent_course, hot_course,
 * attempt_course) use HandeCateBean, while star_cate uses StarCateBean, which adds a separate
 * thumbnail field. Each @SerializedName ties a snake_case JSON key to a camelCase field, so
 * renaming a field is harmless but changing an annotation string stops that key from being read. A
 * list whose key is missing from the JSON stays null rather than empty, so callers must check
 * before iterating.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineClassHomeBean {

    private String live_url;

    @SerializedName("hande_cate")
    private List<HandeCateBean> handeCate;

    @SerializedName("star_cate")
    private List<StarCateBean> starCate;

    /**
     * This list, hot_course and attempt_course share the HandeCateBean shape with hande_cate, so
     * code written for one of these lists accepts the others.
     */
    @SerializedName("recent_course")
    private List<HandeCateBean> recentCourse;
    @SerializedName("hot_course")
    private List<HandeCateBean> hotCourse;
    @SerializedName("attempt_course")
    private List<HandeCateBean> attemptCourse;

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public List<HandeCateBean> getHandeCate() {
        return handeCate;
    }

    public void setHandeCate(List<HandeCateBean> handeCate) {
        this.handeCate = handeCate;
    }

    public List<StarCateBean> getStarCate() {
        return starCate;
    }

    public void setStarCate(List<StarCateBean> starCate) {
        this.starCate = starCate;
    }

    public List<HandeCateBean> getRecentCourse() {
        return recentCourse;
    }

    public void setRecentCourse(List<HandeCateBean> recentCourse) {
        this.recentCourse = recentCourse;
    }

    public List<HandeCateBean> getHotCourse() {
        return hotCourse;
    }

    public void setHotCourse(List<HandeCateBean> hotCourse) {
        this.hotCourse = hotCourse;
    }

    public List<HandeCateBean> getAttemptCourse() {
        return attemptCourse;
    }

    public void setAttemptCourse(List<HandeCateBean> attemptCourse) {
        this.attemptCourse = attemptCourse;
    }

    /**
     * One course entry. It implements Serializable, unlike the outer bean and StarCateBean, so a
     * single item can go through Java serialization on its own.
     */
    public static class HandeCateBean implements Serializable {

        @SerializedName("app_thumbnail")
        private String appThumbnail;
        @SerializedName("id")
        private int id;

        @SerializedName("course_type")
        private int courseType;
        @SerializedName("sale_type")
        private int saleType;
        /**
         * Price arrives and stays a String, so any numeric use must parse it; a missing key leaves
         * it null.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("name")
        private String name;

        /**
         * Int fields such as member_count default to 0 when the key is absent, so a real 0 cannot
         * be told apart from a missing value.
         */
        @SerializedName("member_count")
        private int memberCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getSaleType() {
            return saleType;
        }

        public void setSaleType(int saleType) {
            this.saleType = saleType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAppThumbnail() {
            return appThumbnail;
        }

        public void setAppThumbnail(String appThumbnail) {
            this.appThumbnail = appThumbnail;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

    }

    /**
     * Has the same keys as HandeCateBean plus thumbnail, but it is a separate type and not
     * Serializable, so star_cate items cannot go into the other lists without copying.
     */
    public static class StarCateBean {

        @SerializedName("app_thumbnail")
        private String appThumbnail;
        @SerializedName("id")
        private int id;

        @SerializedName("course_type")
        private int courseType;
        @SerializedName("sale_type")
        private int saleType;
        @SerializedName("price")
        private String price;
        @SerializedName("name")
        private String name;
        /**
         * Kept apart from app_thumbnail; each is read from its own JSON key, and either may be
         * null.
         */
        @SerializedName("thumbnail")
        private String thumbnail;
        @SerializedName("member_count")
        private int memberCount;
        public String getAppThumbnail() {
            return appThumbnail;
        }

        public void setAppThumbnail(String appThumbnail) {
            this.appThumbnail = appThumbnail;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getSaleType() {
            return saleType;
        }

        public void setSaleType(int saleType) {
            this.saleType = saleType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }
    }
}
