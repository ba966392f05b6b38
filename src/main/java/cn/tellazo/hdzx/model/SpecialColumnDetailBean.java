/*
 * Models a detail response that Gson fills from JSON, with media URLs, pricing, integer flags and
 * counts, share text and a nested catalog of CatalogBean entries. Most fields carry
 * @SerializedName, which fixes their JSON key. The few without it (is_forever, signup_expire_time,
 * signup_id, diff_money, gift_type) are matched by their exact field name, so renaming one
 * silently stops it from being filled. Ints default to 0 and strings and lists to null when a key
 * is absent; course_id is the exception and starts at -1.
 */
package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpecialColumnDetailBean implements Serializable {


    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs
     * first. When the JSON has no course_id, the value stays -1 rather than 0, and a check against
     * -1 detects the absent id.
     */
    @SerializedName("course_id")
    private int course_id = -1;
    @SerializedName("type")
    private int type;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("cate_id")
    private int cateId;
    @SerializedName("read_count")
    private int read_count;

    @SerializedName("app_video_thumbnail")
    private String app_video_thumbnail;
    @SerializedName("app_video_url")
    private String app_video_url;
    @SerializedName("app_audio_url")
    private String app_audio_url;
    @SerializedName("content")
    private String content;
    /**
     * Kept as a String, so any progress value must be parsed by the caller.
     */
    @SerializedName("study_process")
    private String study_process;
    @SerializedName("app_share_url")
    private String app_share_url;
    @SerializedName("name")
    private String name;
    @SerializedName("sale_type")
    private int saleType;
    @SerializedName("price")
    private String price;
    @SerializedName("is_pay")
    private int isPay;
    @SerializedName("is_attempt")
    private int is_attempt;
    /**
     * Length is a String, so durations are not parsed or validated here.
     */
    @SerializedName("length")
    private String length;
    @SerializedName("app_thumbnail")
    private String appThumbnail;
    @SerializedName("member_count")
    private int memberCount;
    @SerializedName("comment_count")
    private int commentCount;

    /**
     * This getter sits ahead of its field. is_forever has no annotation and no setter, so outside
     * code cannot change it; only Gson, through reflection and the key is_forever, writes it.
     */
    public int getIs_forever() {
        return is_forever;
    }

    private int is_forever;

    /**
     * Same pattern: it is read-only from outside, filled from the key signup_expire_time, and kept
     * as a String, so any date handling is left to the caller.
     */
    public String getSignup_expire_time() {
        return signup_expire_time;
    }

    private String signup_expire_time;

    /**
     * signup_id is a String here, even though course_id is an int.
     */
    public String getSignup_id() {
        return signup_id;
    }

    private String signup_id;

    @SerializedName("is_comment")
    private int isComment;
    @SerializedName("is_collection")
    private int isCollection;
    /**
     * Catalog entries in the order the JSON lists them; the list is null when the key is absent.
     * Entries compare by course id only (see CatalogBean.equals).
     */
    @SerializedName("catalog")
    private List<CatalogBean> catalog;
    @SerializedName("share_title")
    private String share_title;
    @SerializedName("share_describe")
    private String share_describe;
    @SerializedName("share_img")
    private String share_img;
    /**
     * A list of strings from app_share_poster; it is null, not empty, when the key is missing.
     */
    @SerializedName("app_share_poster")
    private List<String> app_share_poster;

    /**
     * diff_money has only a getter and is a String, like price.
     */
    public String getDiff_money() {
        return diff_money;
    }

    private String diff_money;

    /**
     * gift_type is the only unannotated field that also has a setter, so code outside
     * deserialization can overwrite it.
     */
    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    private int gift_type;


    public String getApp_share_url() {
        return app_share_url;
    }

    public void setApp_share_url(String app_share_url) {
        this.app_share_url = app_share_url;
    }

    public String getLength() {
        return length;
    }

    /**
     * Returns -1 when the server sent no course_id, because of the field initializer.
     */
    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getApp_video_url() {
        return app_video_url;
    }

    public String getApp_video_thumbnail() {
        return app_video_thumbnail;
    }

    public void setApp_video_thumbnail(String app_video_thumbnail) {
        this.app_video_thumbnail = app_video_thumbnail;
    }

    public String getStudy_process() {
        return study_process;
    }

    public void setStudy_process(String study_process) {
        this.study_process = study_process;
    }

    public List<String> getApp_share_poster() {
        return app_share_poster;
    }

    public void setApp_share_poster(List<String> app_share_poster) {
        this.app_share_poster = app_share_poster;
    }

    public int getIs_attempt() {
        return is_attempt;
    }

    public void setIs_attempt(int is_attempt) {
        this.is_attempt = is_attempt;
    }

    public void setApp_video_url(String app_video_url) {
        this.app_video_url = app_video_url;
    }

    public String getApp_audio_url() {
        return app_audio_url;
    }

    public void setApp_audio_url(String app_audio_url) {
        this.app_audio_url = app_audio_url;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }


    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }


    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public List<CatalogBean> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<CatalogBean> catalog) {
        this.catalog = catalog;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_describe() {
        return share_describe;
    }

    public void setShare_describe(String share_describe) {
        this.share_describe = share_describe;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    /**
     * One catalog row. It is Serializable like the enclosing bean, so the catalog entries do not
     * block serializing the detail object.
     */
    public static class CatalogBean implements Serializable {

        @SerializedName("course_id")
        private int courseId;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private int type;
        /**
         * Some field names here are snake_case and others camelCase; the annotation, not the field
         * name, decides the JSON key.
         */
        @SerializedName("is_attempt")
        private int is_attempt;
        @SerializedName("length")
        private String length;
        @SerializedName("read_count")
        private int readCount;
        @SerializedName("study_process")
        private String studyProcess;
        @SerializedName("app_video_url")
        private String app_video_url;
        @SerializedName("app_thumbnail")
        private String app_thumbnail;
        @SerializedName("app_audio_url")
        private String app_audio_url;
        @SerializedName("content")
        private String content;
        @SerializedName("sale_type")
        private int sale_type;
        @SerializedName("is_pay")
        private int is_pay;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public String getStudyProcess() {
            return studyProcess;
        }

        public void setStudyProcess(String studyProcess) {
            this.studyProcess = studyProcess;
        }

        public int getIs_attempt() {
            return is_attempt;
        }

        public void setIs_attempt(int is_attempt) {
            this.is_attempt = is_attempt;
        }

        public String getApp_video_url() {
            return app_video_url;
        }

        public void setApp_video_url(String app_video_url) {
            this.app_video_url = app_video_url;
        }

        public String getApp_thumbnail() {
            return app_thumbnail;
        }

        public void setApp_thumbnail(String app_thumbnail) {
            this.app_thumbnail = app_thumbnail;
        }

        public String getApp_audio_url() {
            return app_audio_url;
        }

        public void setApp_audio_url(String app_audio_url) {
            this.app_audio_url = app_audio_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSale_type() {
            return sale_type;
        }

        public void setSale_type(int sale_type) {
            this.sale_type = sale_type;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        /**
         * Equality rests only on courseId. Two entries with courseId 7 but different names or
         * progress compare equal, so List.indexOf, contains and remove find an entry by id alone.
         * The getClass check means an instance of a subclass never equals a plain CatalogBean.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CatalogBean that = (CatalogBean) o;
            return courseId == that.courseId;
        }

        /**
         * Returns courseId itself, which keeps it consistent with equals: equal entries share a
         * hash. A HashSet or HashMap therefore keeps one entry per courseId; adding two entries
         * with id 7 leaves only the first in a HashSet.
         */
        @Override
        public int hashCode() {
            return courseId;
        }
    }
}
