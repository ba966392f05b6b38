/*
 * Wraps each circle, article, draft, topic and message-centre reply endpoint as a cold RxJava
 * Observable that posts to the server only when subscribed. Each method builds a String map with
 * params or page, or takes a request object for postJson, then passes the url, the payload, the
 * emitter and a reply type to RxHttpHelper. When a TypeToken type is given, the reply is read as
 * RxBaseModel of a concrete bean or list; the overloads without one read it as a raw RxBaseModel.
 * The class holds no state beyond the page size constant, so its methods can be called in any
 * order and from any caller.
 */
package cn.tellazo.hdzx.rxjava;

import android.content.Context;

import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.bo.CreateCircleBO;
import cn.tellazo.hdzx.bo.DelectDraftBO;
import cn.tellazo.hdzx.bo.EditDynamicBO;
import cn.tellazo.hdzx.model.CollectLiveBean;
import cn.tellazo.hdzx.model.UserOtherInfoBean;
import cn.tellazo.hdzx.model.VipUserBean;
import cn.tellazo.hdzx.model.circle.AllCircleBean;
import cn.tellazo.hdzx.model.circle.CircleDetailsBean;
import cn.tellazo.hdzx.model.circle.CircleManagerListBean;
import cn.tellazo.hdzx.model.circle.CircleMembeManagerBean;
import cn.tellazo.hdzx.model.circle.CircleSelectBean;
import cn.tellazo.hdzx.model.circle.CircleTopicBean;
import cn.tellazo.hdzx.model.circle.CircleTypeBean;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;
import cn.tellazo.hdzx.model.circle.CricleDynamicBean;
import cn.tellazo.hdzx.model.circle.CricleInfoBean;
import cn.tellazo.hdzx.model.circle.CricleMemberBean;
import cn.tellazo.hdzx.model.circle.CricleOfflineCourseBean;
import cn.tellazo.hdzx.model.circle.CricleOnlineCourse;
import cn.tellazo.hdzx.model.circle.DrafInfoBean;
import cn.tellazo.hdzx.model.circle.DraftBean;
import cn.tellazo.hdzx.model.circle.EditCircleInfoBean;
import cn.tellazo.hdzx.model.circle.FollowCircleArticleBean;
import cn.tellazo.hdzx.model.circle.PushArticleDraftModel;
import cn.tellazo.hdzx.model.circle.RecommendTopicBean;
import cn.tellazo.hdzx.model.circle.RecommentCircleBean;
import cn.tellazo.hdzx.model.circle.SearchCricleBean;
import cn.tellazo.hdzx.model.circle.TopicInfoBean;
import cn.tellazo.hdzx.model.circle.UserCircleBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子等接口: every call is a POST through RxHttpHelper, form params or (for the request objects) a
 * JSON body. Calls whose reply data nobody reads return the raw RxBaseModel.
 */
public class IpiService {

    /**
     * Lists are fetched 10 rows a page; the callers stop loading more on a shorter page.
     */
    private static final String PAGE_SIZE = "10";

    //获取用户创建的球友圈
    public static Observable<RxBaseModel<CricleInfoBean>> getCricleInfo(Context context, String user_id) {
        // The anonymous TypeToken subclass keeps the full generic type
        // RxBaseModel<CricleInfoBean>, which a class literal would lose to erasure; every typed
        // call below relies on this.
        return post(context, Constant.API_USER_CIRCLE_INFO, params("user_id", user_id), new TypeToken<RxBaseModel<CricleInfoBean>>() {}.getType());
    }

    //关注/取消关注用户
    public static Observable<RxBaseModel> followUser(Context context, String user_id) {
        // There is no typed reply here, so the data is read only as a raw RxBaseModel. The same
        // endpoint both follows and unfollows, so the server decides which one happens.
        return post(context, Constant.API_CIRCLE_FOLLOW_USER, params("user_id", user_id));
    }

    //用户的动态列表
    public static Observable<RxBaseModel<CricleDynamicBean>> userDynamicList(Context context, String user_id, int page) {
        // page() adds page and the fixed page_size of 10, so the map sent is, for example,
        // {user_id=7, page=2, page_size=10}.
        return post(context, Constant.API_CIRCLE_USER_DYNAMIC, page(page, "user_id", user_id), new TypeToken<RxBaseModel<CricleDynamicBean>>() {}.getType());
    }

    //文章点赞/取消点赞
    public static Observable<RxBaseModel> dynamicLike(Context context, String article_id) {
        return post(context, Constant.API_CIRCLE_ARTICLE_LIKE, params("article_id", article_id));
    }

    //删除文章
    public static Observable<RxBaseModel> delectDynamicArticle(Context context, String article_id) {
        return post(context, Constant.API_CIRCLE_ARTICLE_DELECT, params("article_id", article_id));
    }

    //全部圈子，按分类分组
    public static Observable<RxBaseModel<AllCircleBean>> allCricle(Context context) {
        // An empty params() still gives a non-null empty map, so calls without arguments post a
        // body with no fields.
        return post(context, Constant.API_CIRCLE_ALL, params(), new TypeToken<RxBaseModel<AllCircleBean>>() {}.getType());
    }

    //发帖时可选的圈子
    public static Observable<RxBaseModel<CircleSelectBean>> cricleSelectList(Context context) {
        return post(context, Constant.API_CIRCLE_CREATE_SELECT, params(), new TypeToken<RxBaseModel<CircleSelectBean>>() {}.getType());
    }

    //省市区
    public static Observable<RxBaseModel<UserOtherInfoBean>> getCityAddress(Context context) {
        return post(context, Constant.API_GET_ADDRESS, params(), new TypeToken<RxBaseModel<UserOtherInfoBean>>() {}.getType());
    }

    //话题搜索列表
    public static Observable<RxBaseModel<CircleTopicBean>> cricleTopicList(Context context, String keyword, int page) {
        return post(context, Constant.API_CIRCLE_TOPIC_LIST, page(page, "keyword", keyword), new TypeToken<RxBaseModel<CircleTopicBean>>() {}.getType());
    }

    //编辑文章
    public static Observable<RxBaseModel> editCircleDynamic(Context context, EditDynamicBO editDynamicBO) {
        // The edit is sent as a JSON body built from the whole EditDynamicBO, not as form fields.
        return postJson(context, Constant.API_CIRCLE_EDIT_ARTICLE, editDynamicBO);
    }

    //文章详情
    public static Observable<RxBaseModel<CricleDynamicBean.DynamicItemBean>> dynamicInfo(Context context, String article_id) {
        return post(context, Constant.API_CIRCLE_ARTICLE_INFO, params("article_id", article_id), new TypeToken<RxBaseModel<CricleDynamicBean.DynamicItemBean>>() {}.getType());
    }

    //文章评论列表
    public static Observable<RxBaseModel<List<CommentItemBean>>> dynamicCommentList(Context context, String article_id, int page) {
        // The reply data is a bare list of comments rather than a wrapper bean, so the type token
        // names List<CommentItemBean>.
        return post(context, Constant.API_CIRCLE_COMMENT_LIST, page(page, "article_id", article_id), new TypeToken<RxBaseModel<List<CommentItemBean>>>() {}.getType());
    }

    //评论点赞
    public static Observable<RxBaseModel> commentLike(Context context, String article_id, String comment_id) {
        return post(context, Constant.API_CIRCLE_DYNAMIC_COMMENT_LIKE, params("article_id", article_id, "comment_id", comment_id));
    }

    //评论文章; pid/replyid/id empty for a top-level comment
    public static Observable<RxBaseModel<CommentSucessResultsBean>> commentArticle(Context context, String article_id, String content, String pid, String replyid, String id) {
        // Empty pid, replyid and id give a top-level comment. A null in any of them is also sent
        // as "", so null and empty lead to the same request.
        return post(context, Constant.API_CIRCLE_ARTICLE_COMMENT, params("article_id", article_id, "content", content, "pid", pid, "replyid", replyid, "id", id),
                new TypeToken<RxBaseModel<CommentSucessResultsBean>>() {}.getType());
    }

    //消息中心回复文章评论
    public static Observable<RxBaseModel> comment2UserArticle(Context context, String article_id, String content, String pid, String replyid, String id) {
        // This uses the same endpoint and the same fields as commentArticle; only the reply
        // differs, which here stays untyped because the message centre does not read it.
        return post(context, Constant.API_CIRCLE_ARTICLE_COMMENT, params("article_id", article_id, "content", content, "pid", pid, "replyid", replyid, "id", id));
    }

    //玩圈圈子列表
    public static Observable<RxBaseModel<UserCircleBean>> userCircleList(Context context, String user_id, int page) {
        return post(context, Constant.API_USER_CIRCLE_LIST, page(page, "user_id", user_id), new TypeToken<RxBaseModel<UserCircleBean>>() {}.getType());
    }

    //管理界面的圈子列表
    public static Observable<RxBaseModel<CircleManagerListBean>> circleManagerList(Context context) {
        return post(context, Constant.API_CIRCLE_MANAGER_LIST, params(), new TypeToken<RxBaseModel<CircleManagerListBean>>() {}.getType());
    }

    //圈子分类
    public static Observable<RxBaseModel<CircleTypeBean>> circleTypeList(Context context) {
        return post(context, Constant.API_CIRCLE_TYPE, params(), new TypeToken<RxBaseModel<CircleTypeBean>>() {}.getType());
    }

    //申请创建圈子
    public static Observable<RxBaseModel> postApplyCircle(Context context, CreateCircleBO createCircleBO) {
        // postApplyCircle and postEditCircle both post a CreateCircleBO, so the same request
        // object serves both creating and editing, each on its own endpoint.
        return postJson(context, Constant.API_CIRCLE_APPLY, createCircleBO);
    }

    //可选为圈子成员的用户
    public static Observable<RxBaseModel<VipUserBean>> vipMemberList(Context context, String keyword, int page) {
        return post(context, Constant.API_CIRCLE_ALL_VIP, page(page, "keyword", keyword), new TypeToken<RxBaseModel<VipUserBean>>() {}.getType());
    }

    //编辑圈子页面信息
    public static Observable<RxBaseModel<EditCircleInfoBean>> editCircleInfo(Context context, String circle_id) {
        return post(context, Constant.API_CIRCLE_EDIT_INFO, params("circle_id", circle_id), new TypeToken<RxBaseModel<EditCircleInfoBean>>() {}.getType());
    }

    //编辑圈子
    public static Observable<RxBaseModel> postEditCircle(Context context, CreateCircleBO createCircleBO) {
        return postJson(context, Constant.API_CIRCLE_EDIT, createCircleBO);
    }

    //圈子成员管理列表
    public static Observable<RxBaseModel<CircleMembeManagerBean>> memberManagerList(Context context, String circle_id, String keyword, int page, int page_size) {
        // Paging is built by hand here instead of with page(), because the caller chooses the page
        // size rather than using the fixed 10.
        HashMap<String, String> map = params("circle_id", circle_id, "keyword", keyword, "page", "" + page);
        // page_size is put after params() because params() takes only strings in pairs. An int
        // page_size of 0 or less is sent as written.
        map.put("page_size", "" + page_size);
        return post(context, Constant.API_CIRCLE_MEMBER_MANAGER, map, new TypeToken<RxBaseModel<CircleMembeManagerBean>>() {}.getType());
    }

    //审核/移除成员
    public static Observable<RxBaseModel> memberManagerOperationList(Context context, String circle_id, String member_id, String status) {
        // The status string picks between approving and removing a member. It is passed through as
        // given, with no check on the client.
        return post(context, Constant.API_CIRCLE_MEMBER_VERIFY, params("circle_id", circle_id, "member_id", member_id, "status", status));
    }

    //关注的动态列表
    public static Observable<RxBaseModel<FollowCircleArticleBean>> focusCircleArticleList(Context context, int page) {
        // A page with no extra keys gives only {page=N, page_size=10}.
        return post(context, Constant.API_CIRCLE_FOCUS_ARTICLE, page(page), new TypeToken<RxBaseModel<FollowCircleArticleBean>>() {}.getType());
    }

    //举报动态
    public static Observable<RxBaseModel> articleReport(Context context, String article_id, String reason) {
        return post(context, Constant.API_CIRCLE_ARITCLE_REPORT, params("article_id", article_id, "reason", reason));
    }

    //同城动态列表
    public static Observable<RxBaseModel<FollowCircleArticleBean>> circleArticleLocalList(Context context, int page) {
        return post(context, Constant.API_CIRCLE_LOCAL_ARITCLE, page(page), new TypeToken<RxBaseModel<FollowCircleArticleBean>>() {}.getType());
    }

    //推荐话题
    public static Observable<RxBaseModel<RecommendTopicBean>> recommendTopicList(Context context) {
        return post(context, Constant.API_CIRCLE_RECOMMEND_TOPIC, params(), new TypeToken<RxBaseModel<RecommendTopicBean>>() {}.getType());
    }

    //推荐圈子
    public static Observable<RxBaseModel<RecommentCircleBean>> recommendCircle(Context context) {
        return post(context, Constant.API_CIRCLE_RECOMMEND, params(), new TypeToken<RxBaseModel<RecommentCircleBean>>() {}.getType());
    }

    //热门文章
    public static Observable<RxBaseModel<FollowCircleArticleBean>> hotArticleList(Context context, int page) {
        return post(context, Constant.API_CIRCLE_HOT_ARTICLE, page(page), new TypeToken<RxBaseModel<FollowCircleArticleBean>>() {}.getType());
    }

    //热门圈子
    public static Observable<RxBaseModel<UserCircleBean>> hotCircleList(Context context, int page) {
        return post(context, Constant.API_CIRCLE_HOT_CIRCLE, page(page), new TypeToken<RxBaseModel<UserCircleBean>>() {}.getType());
    }

    //圈子搜索
    public static Observable<RxBaseModel<SearchCricleBean>> searchCircle(Context context, int page, String keyword) {
        return post(context, Constant.API_CIRCLE_SEARCH, page(page, "keyword", keyword), new TypeToken<RxBaseModel<SearchCricleBean>>() {}.getType());
    }

    //话题详情
    public static Observable<RxBaseModel<TopicInfoBean>> topicInfo(Context context, String topic_id) {
        return post(context, Constant.API_TOPIC_INFO, params("topic_id", topic_id), new TypeToken<RxBaseModel<TopicInfoBean>>() {}.getType());
    }

    //圈子详情
    public static Observable<RxBaseModel<CircleDetailsBean>> circleInfo(Context context, String circle_id) {
        return post(context, Constant.API_CIRCLE_DETAIL, params("circle_id", circle_id), new TypeToken<RxBaseModel<CircleDetailsBean>>() {}.getType());
    }

    //退出，取消申请圈子
    public static Observable<RxBaseModel> exitCircle(Context context, String circle_id) {
        return post(context, Constant.API_EXIT_CIRCLE, params("circle_id", circle_id));
    }

    //申请加入圈子
    public static Observable<RxBaseModel> addCircle(Context context, String circle_id) {
        return post(context, Constant.API_ADD_CIRCLE, params("circle_id", circle_id));
    }

    //更换背景图片
    public static Observable<RxBaseModel> changeCircleBackGround(Context context, String circle_id, String img) {
        return post(context, Constant.API_CHANGE_BACKGROUND_IMAGE, params("circle_id", circle_id, "img", img));
    }

    //圈子最新文章
    public static Observable<RxBaseModel<FollowCircleArticleBean>> newArticleList(Context context, int circle_id, int page) {
        // The int circle_id is turned into its decimal text, so 15 is sent as "15".
        return post(context, Constant.API_NEW_ARTICLE_LIST, page(page, "circle_id", "" + circle_id), new TypeToken<RxBaseModel<FollowCircleArticleBean>>() {}.getType());
    }

    //圈子热度文章
    public static Observable<RxBaseModel<FollowCircleArticleBean>> circleHotArticleList(Context context, int circle_id, int page) {
        // This builds the same map as newArticleList; only the endpoint sets the hot ordering
        // instead of the newest.
        return post(context, Constant.API_CIRCLE_HOT_ARIT, page(page, "circle_id", "" + circle_id), new TypeToken<RxBaseModel<FollowCircleArticleBean>>() {}.getType());
    }

    //圈子成员
    public static Observable<RxBaseModel<CricleMemberBean>> cricleMemberList(Context context, String circle_id, int page) {
        return post(context, Constant.API_CRICLE_MEBER, page(page, "circle_id", circle_id), new TypeToken<RxBaseModel<CricleMemberBean>>() {}.getType());
    }

    //圈子内话题
    public static Observable<RxBaseModel<List<CircleTopicBean.TopicItemBean>>> cricleTopic(Context context, String circle_id, String keyword, int page) {
        // page() runs first, and keyword is added after it, so the map ends up as {circle_id,
        // page, page_size, keyword}.
        HashMap<String, String> map = page(page, "circle_id", circle_id);
        // A null keyword is turned into "" here by hand, as params() would have done if keyword
        // had been passed through it.
        map.put("keyword", keyword == null ? "" : keyword);
        return post(context, Constant.API_CRICLE_TOPIC, map, new TypeToken<RxBaseModel<List<CircleTopicBean.TopicItemBean>>>() {}.getType());
    }

    //发布文章
    public static Observable<RxBaseModel> postArticle(Context context, EditDynamicBO editDynamicBO) {
        return postJson(context, Constant.API_PUSH_ARTICLE, editDynamicBO);
    }

    //编辑草稿
    public static Observable<RxBaseModel> editDraft(Context context, PushArticleDraftModel draft) {
        // Editing and saving a draft both send a PushArticleDraftModel as JSON; only the endpoint
        // tells an edit of an existing draft from a new save.
        return postJson(context, Constant.API_EDIT_DRAFT, draft);
    }

    //保存草稿
    public static Observable<RxBaseModel> saveDraft(Context context, PushArticleDraftModel draft) {
        return postJson(context, Constant.API_SAVE_DRAFT, draft);
    }

    //草稿箱列表
    public static Observable<RxBaseModel<List<DraftBean>>> draftList(Context context, int page) {
        return post(context, Constant.API_DRAFT_LIST, page(page), new TypeToken<RxBaseModel<List<DraftBean>>>() {}.getType());
    }

    //删除草稿
    public static Observable<RxBaseModel> delectDraft(Context context, DelectDraftBO delectDraftBO) {
        // Deleting drafts sends a request object in JSON rather than a single form field.
        return postJson(context, Constant.API_DELECT_DRAFT, delectDraftBO);
    }

    //草稿详情
    public static Observable<RxBaseModel<DrafInfoBean>> draftInfo(Context context, String draft_id) {
        return post(context, Constant.API_DRAFT_INFO, params("draft_id", draft_id), new TypeToken<RxBaseModel<DrafInfoBean>>() {}.getType());
    }

    //圈子关联的线上课 (type 1)
    public static Observable<RxBaseModel<List<CricleOnlineCourse>>> cricleOnlineCouse(Context context, String circle_id) {
        // The circle course endpoint is shared with cricleOfflineCouse. Here the type "1" asks for
        // online courses, whose reply is read as a list of CricleOnlineCourse.
        return post(context, Constant.API_CIRCLE_COURSE, params("circle_id", circle_id, "type", "1"), new TypeToken<RxBaseModel<List<CricleOnlineCourse>>>() {}.getType());
    }

    //圈子关联的线下课 (type 2)
    public static Observable<RxBaseModel<List<CricleOfflineCourseBean>>> cricleOfflineCouse(Context context, String circle_id) {
        // The same endpoint with type "2" returns offline courses, read as a list of
        // CricleOfflineCourseBean. A mismatched type and token would make the reply parse into the
        // wrong bean.
        return post(context, Constant.API_CIRCLE_COURSE, params("circle_id", circle_id, "type", "2"), new TypeToken<RxBaseModel<List<CricleOfflineCourseBean>>>() {}.getType());
    }

    //收藏的直播
    public static Observable<RxBaseModel<CollectLiveBean>> clocctLive(Context context, int page) {
        return post(context, Constant.API_COLLECT_LIVE, page(page), new TypeToken<RxBaseModel<CollectLiveBean>>() {}.getType());
    }

    //消息中心回复: 线下课留言
    public static Observable<RxBaseModel> couseComment(Context context, String course_id, String pid, String content, String replyid, String dpid) {
        // The message-centre replies send the text under comment_content, while article comments
        // above use content. dpid is passed through unchanged.
        return post(context, Constant.API_OFFLINE_COUSE_MESSAGE_COMMENT, params("course_id", course_id, "pid", pid, "comment_content", content, "replyid", replyid, "dpid", dpid));
    }

    //消息中心回复: 线上课题纲心得
    public static Observable<RxBaseModel> comment_cate(Context context, String cate_id, String pid, String content, String replyid, String dpid) {
        // The star rating is always sent as "0", because a reply carries no rating.
        return post(context, Constant.API_ONLINE_COUSE_CATE_COUSE_MESSAGE_COMMENT, params("cate_id", cate_id, "pid", pid, "comment_content", content, "star", "0", "replyid", replyid, "dpid", dpid));
    }

    //消息中心回复: 线上课评论
    public static Observable<RxBaseModel> onlineCourseComment(Context context, String cate_id, String course_id, String pid, String content, String replyid, String dpid) {
        // Like comment_cate, this sends star "0", and it also carries the course_id.
        return post(context, Constant.API_SpecialColumn_Comment_Class_Evaluate, params("cate_id", cate_id, "course_id", course_id, "pid", pid, "comment_content", content, "star", "0", "replyid", replyid, "dpid", dpid));
    }

    //消息中心回复: 沙龙留言
    public static Observable<RxBaseModel> salongComment(Context context, String course_id, String pid, String content, String replyid, String dpid) {
        return post(context, Constant.API_SALONG_MESSAGE_COMMENT, params("course_id", course_id, "pid", pid, "comment_content", content, "replyid", replyid, "dpid", dpid));
    }

    //消息中心回复: 作品留言
    public static Observable<RxBaseModel> worksMessgageComment(Context context, String works_id, String content, String pid, String replyid, String dpid) {
        // Here the text comes before pid in the arguments, unlike couseComment and salongComment,
        // so callers must pass the content in second place.
        return post(context, Constant.API_ONLINE_WORKS_MESSAGE_COMMENT, params("works_id", works_id, "comment_content", content, "pid", pid, "replyid", replyid, "dpid", dpid));
    }

    /**
     * Form params from key/value pairs; a null value is sent as "".
     */
    private static HashMap<String, String> params(String... keyValues) {
        // Keys and values are read in pairs, so params("a", "1", "b") gives {a=1}: a trailing key
        // with no value is dropped by the i + 1 < length check. With no arguments the map comes
        // back empty.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value becomes "", so no null value is ever sent. A repeated key keeps its
            // last value, because HashMap.put overwrites.
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    /**
     * page and page_size are put after the given pairs, so they override any "page" or "page_size"
     * passed in keyValues.
     */
    private static HashMap<String, String> page(int page, String... keyValues) {
        HashMap<String, String> map = params(keyValues);
        map.put("page", "" + page);
        map.put("page_size", PAGE_SIZE);
        return map;
    }

    /**
     * The unchecked warning comes from RxHttpHelper being handed the emitter and a Type without a
     * type check. The caller's TypeToken has to match T, or the cast fails only when the data is
     * used.
     */
    @SuppressWarnings("unchecked")
    private static <T> Observable<RxBaseModel<T>> post(Context context, String url, HashMap<String, String> map, Type type) {
        // Observable.create runs this lambda once for each subscription, so nothing is sent until
        // subscribe. Subscribing twice sends the request twice. The reply reaches the subscriber
        // only through what RxHttpHelper emits on this emitter.
        return Observable.create(emitter -> RxHttpHelper.getInstance().postUrl(context, url, map, emitter, type));
    }

    @SuppressWarnings("unchecked")
    private static Observable<RxBaseModel> post(Context context, String url, HashMap<String, String> map) {
        // Passing the class RxBaseModel leaves the reply's data field untyped, which is enough for
        // calls that check only the result.
        return Observable.create(emitter -> RxHttpHelper.getInstance().postUrl(context, url, map, emitter, RxBaseModel.class));
    }

    @SuppressWarnings("unchecked")
    private static Observable<RxBaseModel> postJson(Context context, String url, Object body) {
        // The body is turned into JSON inside the lambda, when the Observable is subscribed, not
        // when postJson is called. Changes made to the request object in between are therefore
        // sent.
        return Observable.create(emitter -> RxHttpHelper.getInstance().postUrl(context, url, new Gson().toJson(body), emitter, RxBaseModel.class));
    }
}
