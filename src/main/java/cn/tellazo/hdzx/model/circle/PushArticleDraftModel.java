/*
 * Holds one article or draft as eleven values: draft, circle, province and city ids, province and
 * city names, visibility, topic name and id, content and image list, every id as a String. Lombok
 * @Getter and @Setter generate accessors for each field. Objects are made through builder(): each
 * builder method stores one value and returns the same builder, and build() passes all eleven
 * values to the constructor in one call.
 */
package cn.tellazo.hdzx.model.circle;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates a public getter and setter for every field, so a model can still change after
 * build().
 */
@Getter
@Setter
public class PushArticleDraftModel implements Serializable {

    /**
     草稿id
     */
    private String draft_id;
    /**
     * 圈子id
     */
    private String circle_id;
    /**
     * 省份id
     */
    private String province_id;
    /**
     * 省份名称
     */
    private String province;
    /**
     * 城市id
     */
    private String city_id;
    /**
     * 城市名称
     */
    private String city;
    /**
     * 可见范围
     */
    private String range_user;
    /**
     * 话题名称
     */
    private String topic_name;
    /**
     * 话题id
     */
    private String topic_id;
    /**
     * 圈子内容
     */
    private String content;
    /**
     * img 列表
     */
    private List<String> img;

    /**
     * Package-private, so code outside this package must go through builder(). Each argument is
     * stored unchanged, and img keeps the caller's list reference rather than a copy, so later
     * changes to that list show in the model.
     */
    PushArticleDraftModel(final String draft_id, final String circle_id, final String province_id, final String province, final String city_id, final String city, final String range_user, final String topic_name, final String topic_id, final String content, final List<String> img) {
        this.draft_id = draft_id;
        this.circle_id = circle_id;
        this.province_id = province_id;
        this.province = province;
        this.city_id = city_id;
        this.city = city;
        this.range_user = range_user;
        this.topic_name = topic_name;
        this.topic_id = topic_id;
        this.content = content;
        this.img = img;
    }

    /**
     * Returns a new builder on every call, so two callers never share collected values.
     */
    public static PushArticleDraftModelBuilder builder() {
        return new PushArticleDraftModelBuilder();
    }

    /**
     * Collects values one at a time. Any value never set reaches the model as null, since neither
     * the builder nor the constructor fills in defaults.
     */
    public static class PushArticleDraftModelBuilder {
        private String draft_id;
        private String circle_id;
        private String province_id;
        private String province;
        private String city_id;
        private String city;
        private String range_user;
        private String topic_name;
        private String topic_id;
        private String content;
        private List<String> img;

        /**
         * Package-private; outside this package a builder can only be obtained from builder().
         */
        PushArticleDraftModelBuilder() {
        }

        public PushArticleDraftModelBuilder draft_id(final String draft_id) {
            this.draft_id = draft_id;
            return this;
        }

        public PushArticleDraftModelBuilder circle_id(final String circle_id) {
            this.circle_id = circle_id;
            return this;
        }

        public PushArticleDraftModelBuilder province_id(final String province_id) {
            this.province_id = province_id;
            return this;
        }

        public PushArticleDraftModelBuilder province(final String province) {
            this.province = province;
            return this;
        }

        public PushArticleDraftModelBuilder city_id(final String city_id) {
            this.city_id = city_id;
            return this;
        }

        public PushArticleDraftModelBuilder city(final String city) {
            this.city = city;
            return this;
        }

        public PushArticleDraftModelBuilder range_user(final String range_user) {
            this.range_user = range_user;
            return this;
        }

        public PushArticleDraftModelBuilder topic_name(final String topic_name) {
            this.topic_name = topic_name;
            return this;
        }

        public PushArticleDraftModelBuilder topic_id(final String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public PushArticleDraftModelBuilder content(final String content) {
            this.content = content;
            return this;
        }

        /**
         * Stores the list reference as given, so every model built afterwards from this builder
         * shares that same list.
         */
        public PushArticleDraftModelBuilder img(final List<String> img) {
            this.img = img;
            return this;
        }

        /**
         * Can be called more than once, and each call makes a new model from the current values.
         * For example, content("a"), build(), content("b"), build() yields two models with content
         * a and b.
         */
        public PushArticleDraftModel build() {
            return new PushArticleDraftModel(draft_id, circle_id, province_id, province, city_id, city, range_user, topic_name, topic_id, content, img);
        }

        /**
         * Prints all eleven collected values, including the full content text and img list; a
         * field never set shows as null through string concatenation.
         */
        @Override
        public String toString() {
            return "PushArticleDraftModel.PushArticleDraftModelBuilder(draft_id=" + this.draft_id + ", circle_id=" + this.circle_id + ", province_id=" + this.province_id + ", province=" + this.province + ", city_id=" + this.city_id + ", city=" + this.city + ", range_user=" + this.range_user + ", topic_name=" + this.topic_name + ", topic_id=" + this.topic_id + ", content=" + this.content + ", img=" + this.img + ")";
        }
    }
}
