package cn.tellazo.hdzx;

import cn.tellazo.base.utils.Utils;

/**
 * All members are static, so no instance is needed, and fields initialize in source order on first
 * use: BaseImagesDir is computed before Host and every endpoint string. If Utils.getRootFilePath()
 * throws, initialization fails; the first access raises ExceptionInInitializerError and every
 * later access NoClassDefFoundError, so the endpoints become unreachable too. Host is public and
 * not final, yet assigning it after initialization leaves every endpoint field holding the old
 * base, because their values were concatenated once; only code that reads Host itself sees the new
 * value.
 */
public class Constant {

    /**
     * Evaluated once at class initialization, so a root path that changes later is not picked up
     * unless code reassigns this public, non-final field. The suffix is appended without adding a
     * separator, so the result names a subdirectory only if the root path already ends with one.
     * If getRootFilePath() returned null, Java string concatenation would produce "nullimage/".
     */
    public static String BaseImagesDir = Utils.getRootFilePath() + "image/";

    // The system property hdzx.host points the app at another server (the backend stand-in).
    public static String Host = System.getProperty("hdzx.host", "https://api.example/");

    /**
     * Unlike the endpoint fields, these three paths start with "/" and are not joined to Host in
     * this class. As final fields initialized with literals they are compile-time constants, which
     * the compiler copies into each class that reads them. Changing a value therefore requires
     * recompiling those classes as well.
     */
    public static final String SALON = "/shalong/index";
    public static final String MY_ZHIXINGUAN = "/person/zhixinguan/index";
    /**
     * A check with endsWith or contains against this value also matches MY_ZHIXINGUAN, because
     * "/person/zhixinguan/index" ends with "/zhixinguan/index"; only equals tells the two apart.
     */
    public static final String ZHIXINGUAN = "/zhixinguan/index";

    /**
     * These three are compile-time constants too, and since they take nothing from Host, setting
     * the hdzx.host property has no effect on them.
     */
    public static final String URL_MY_MEMBER_CENTER = "";
    public static final String URL_MY_SPEAK = "";
    public static final String URL_SPREAD_CENTER = "";

    //获取手机验证码
    public static final String API_GET_PHONE_CHECK_CODE = Host + "api.sms/getSmsCode";

    //手机区域码列表
    public static final String API_GET_PHONE_PERFIX_LIST = Host + "api.user/mobile_prefix";

    //获取app 基础元素对象
    public static final String API_APP_CONFIG = Host + "api.setting/baseData";

    //登录
    public static final String API_LOGIN = Host + "api.user/login";

    //微信授权后台回调接口
    public static final String API_WEIXIN_AUTH = Host + "api.user/wxOauthCallback";

    //退出登录
    public static final String API_LOGOUT = Host + "api.user/logout";

    //重要提醒
    public static final String API_LOAD_POPUP_DATA = Host + "api/loginAlertImage";

    //注销
    public static final String API_LOGOFF = Host + "api.user/logoff";

    //我的信息
    public static final String API_MY_INFO = Host + "api.user/UserPage";


    //获取用户信息
    public static final String API_GET_USER_INFO = Host + "api.user/getUserInfo";

    //获取文章url
    public static final String URL_RICH_TEXT = Host + "api.setting/rich?key=";

    //绑定手机号
    public static final String API_BIND_PHONE = Host + "api.user/bingMobile";

    //更新支付密码
    public static final String API_UPDATE_PAY_PASSWORD = Host + "api.user/updatePaypwd";

    //获取个人信息页附带信息
    public static final String API_USER_INFO_OTHER_INFO = Host + "api.user/updateUserinfoPage";

    //更新用户信息
    public static final String API_UPDATE_USER_INFO = Host + "api.user/updateUser";

    //获取七牛token
    public static final String API_QINIU_TOKEN = Host + "api.setting/getQiniuToken";

    //获取省市数据
    public static final String API_GET_PROVINCES = Host + "api.setting/getAreaTree";

    //获取教练列表
    public static final String API_COACH_LIST = Host + "api.jiaolian/simpleList";

    //获取讲师列表
    public static final String API_TEACHER_LIST = Host + "api.xuandao/simpleList";

    //首页接口
    public static final String API_HOME_INDEX = Host + "api.index/index";

    //获取课程表筛选条件
    public static final String API_CLASS_SCHEDULE_CONDITION = Host + "api.Course/searchData";

    //课程表列表
    public static final String API_CLASS_SCHEDULE_LIST = Host + "api.Course/CourseList";

    //玄道讲堂课表
    public static final String API_GUIDE_CLASS_LIST = Host + "api/xuandaoCourse";

    //我的课程列表
    public static final String API_MY_CLASS_LIST = Host + "api/myCourse";

    //通知消息
    public static final String API_NOTIFUCATION_LIST = Host + "api/systemMessage";





    //删除通知
    public static final String API_NOTIFICATION_DELETE = Host + "api/systemMessage/delete";

    //我的身份
    public static final String API_MY_IDENTITY = Host + "api.user/identity";


    //获取未读通知数量
    public static final String API_GET_UREAD_MESSAGE_NUM = Host + "api/getMessageReadNum";

    //获取评论信息
    public static final String API_MESSAGE_LIST = Host + "api/commentMessage";

    //消息回执
    public static final String API_MESSAGE_READED = Host + "api/readMessage";

    //取消报名
    public static final String API_CANCLE_MY_CLASS = Host + "api/mySignup/cancel";

    //解绑微信
    public static final String API_UNBIND_WECHAT = Host + "api.user/unBindWechat";

    //刷新课程签到结果
    public static final String API_FRESH_CLASS_CHECK_RESULT = Host + "api.Course/getCheckinStatus";

    //我的学习记录
    public static final String API_MY_STUDY_RECORD = Host + "api.user/study_course";

    //首页-
    public static final String API_OnlineClassHome_LIST = Host+"api.OnlineCourse/index";
    //精品-更多
    public static final String API_OnlineClassMORE_LIST = Host+"api.OnlineCourse/more_cate";
    //专栏-详情
    public static final String API_SpecialColumnDetail_LIST = Host+"api.OnlineCourse/cate_info";
    //专栏-详情- 收藏
    public static final String API_SpecialColumnDetail_Cate_Collection = Host+"api.OnlineCourse/cate_collection";
     //音频头部信息 - 视频头部信息
    public static final String API_SpecialColumn_Audio_VideoInfo_LIST = Host+"api.OnlineCourse/info";
    //音频-领取优惠券 - 视频-领取优惠券
    public static final String API_SpecialColumn_FreeReceive = Host+"api.OnlineCourse/free_receive";
    //专栏-评论专栏列表
    public static final String API_SpecialColumn_Comment_Cate_LSIT = Host+"api.OnlineCourse/comment_cate_list";
    //音频 - 评论列表
    public static final String API_SpecialColumn_Comment_LSIT = Host+"api.OnlineCourse/comment_list";
    //音频- 云积分余额
    public static final String API_SpecialColumn_CloudIntegral_LSIT = Host+"api.user/cloud_integral_info";
    //帮助中心- - 列表
    public static final String API_SpecialColumn_HelpProblem_LSIT = Host+"api.User/question_list";
    //帮助中心- - 详情
    public static final String API_SpecialColumn_HelpProblem_info = Host+"api.User/question_info";

    //意见反馈 - 列表
    public static final String API_SpecialColumn_FeedBack_List = Host+"api.User/feedback_list";
    //意见反馈 - 详情
    public static final String API_FeedBack_Info = Host+"api.User/feedback_info";
    //意见反馈 - 提交
    public static final String API_SpecialColumn_FeedBack_Add = Host+"api.User/feedback_add";

    //发票 - 申请
    public static final String API_Invoice_Apply = Host+"api.Invoice/apply";
    //发票 - 开票申请
    public static final String API_SpecialColumn_Invoice_List = Host+"api.Invoice/applyList";
    //发票 - 抬头列表
    public static final String API_SpecialColumn_InvoiceHeard_List = Host+"api.Invoice/user_index";
    //发票 - 抬头详情
    public static final String API_SpecialColumn_InvoiceHeard_Info = Host+"api.Invoice/user_info";
    //发票 - 抬头保存
    public static final String API_SpecialColumn_InvoiceHeard_Save = Host+"api.Invoice/user_save";
    //发票 - 抬头更新
    public static final String API_SpecialColumn_InvoiceHeard_UpDate = Host+"api.Invoice/user_update";

    //专栏评论
    public static final String API_SpecialColumn_Comment_Cate  = Host+"api.OnlineCourse/comment_cate";
    //专栏评论-点赞
    public static final String API_SpecialColumn_Comment_Agree  = Host+"api.OnlineCourse/cate_agree";
    //课程评论-点赞
    public static final String API_SpecialColumn_Comment_Class_Agree  = Host+"api.OnlineCourse/agree";
    //专栏评论-课评
    public static final String API_SpecialColumn_Comment_Class_Evaluate  = Host+"api.OnlineCourse/comment";
    //专栏评论-课评热门搜索
    public static final String API_SpecialColumn_Comment_Class_Hot_Keyword  = Host+"api.OnlineCourse/hot_keyword";
    //专栏评论-学习进度上传
    public static final String API_SpecialColumn_Comment_Class_Study_Progress  = Host+"api.OnlineCourse/study";

    //专栏-海报图
    public static final String API_SpecialColumn_HaiBao  = Host+"api/xianshangHaibao";

    //我的韩德卡
    public static final String API_SpecialColumn_My_HanDeKa  = Host+"api.OnlineCourse/card_info";
    //我的韩德卡-购买
    public static final String API_SpecialColumn_My_HanDeKa_BuyCard  = Host+"api.OnlineCourse/buy_card_new";

    //视频、音频-购买课程
    public static final String API_OnlineClass_Buy   = Host+"api.OnlineCourse/buy";
    //视频、音频-赠送课程
    public static final String API_OnlineClass_Give  = Host+"api.OnlineCourse/give";

    //我的线上课- 首页
    public static final String API_MyOnlineClass_Index = Host+"api.User/online_index";
    //线上课- 首页- 我的收藏
    public static final String API_MyOnlineClass_Collection = Host+"api.User/online_collection";
    //线上课- 首页- 学习记录
    public static final String API_MyOnlineClass_Record = Host+"api.User/course_record";

    //音频、视频 - 收藏 和 取消收藏
    public static final String API_OnlineClass_Collection = Host+"api.OnlineCourse/collection";

    //专栏搜索 - 关键字
    public static final String API_OnlineClass_Search = Host+"api.OnlineCourse/search";
    //专栏 -人数刷新
    public static final String API_OnlineClass_StudyCount = Host+"api.OnlineCourse/study_count";
    //获取订单状态
    public static final String API_Get_Order_Status = Host+"api.OnlineCourse/queryByOutTradeNo";

    //; 赠送课程- 获取赠送人列表
    public static final String API_Give_Course = Host+"api.User/give_course";

    //云积分界面
    public static final String API_GET_CLOUD_INTEGRAL = Host+"api.user/money_info";

    //获取用户创建的球友圈
    public static final String API_USER_CIRCLE_INFO = Host+"api.circle/user_info";

    //圈子关注用户
    public static final String API_CIRCLE_FOLLOW_USER = Host+"api.circleArticle/follow";

    //关注用户或圈子，文章动态列表
    public static final String API_CIRCLE_USER_DYNAMIC = Host+"api.circle/user_article";

    //文章点赞
    public static final String API_CIRCLE_ARTICLE_LIKE = Host+"api.circleArticle/agree";

    //圈子内删除文章
    public static final String API_CIRCLE_ARTICLE_DELECT = Host+"api.circleArticle/delete";

    //圈子类型二级联动
    public static final String API_CIRCLE_ALL = Host+"api.circle/all_lists";

    //创建圈子，选择二级联动
    public static final String API_CIRCLE_CREATE_SELECT = Host+"api.circle/lists";

    //获取省市
    public static final String API_GET_ADDRESS = Host+"api.setting/getAreaList";


    //圈子话题列表
    public static final String API_CIRCLE_TOPIC_LIST = Host+"api.circle/topic_lists";

    //创建圈子文章
    public static final String API_CIRCLE_EDIT_ARTICLE = Host+"api.circleArticle/edit";

    //圈子文章详情
    public static final String API_CIRCLE_ARTICLE_INFO = Host+"api.circleArticle/info";

    //评论列表
    public static final String API_CIRCLE_COMMENT_LIST = Host+"api.circleArticle/comment_list";

    //评论点赞
    public static final String API_CIRCLE_DYNAMIC_COMMENT_LIKE = Host+"api.circleArticle/comment_agree";


    //评论文章
    public static final String API_CIRCLE_ARTICLE_COMMENT = Host+"api.circleArticle/comment";

    //玩圈圈子列表
    public static final String API_USER_CIRCLE_LIST = Host+"api.circle/user_circle";

    //圈子--管理界面用户列表昵称和头像
    public static final String API_CIRCLE_MANAGER_LIST = Host+"api.circle/user_manage_list";


    //圈子分类列表
    public static final String API_CIRCLE_TYPE = Host+"api.circle/classify_list";


    //申请加入圈子
    public static final String API_CIRCLE_APPLY = Host+"api.circle/apply";


    //所有圈子成员信息
    public static final String API_CIRCLE_ALL_VIP = Host+"api.circle/all_user";

    //编辑圈子页面信息
    public static final String API_CIRCLE_EDIT_INFO = Host+"api.circle/info";

    //编辑圈子
    public static final String API_CIRCLE_EDIT = Host+"api.circle/edit";

    //圈子管理成员
    public static final String API_CIRCLE_MEMBER_MANAGER = Host+"api.circle/user_member";

    //圈子管理成员申请加入列表
    public static final String API_CIRCLE_MEMBER_VERIFY = Host+"api.circle/user_verify";

    //关注列表动态
    public static final String API_CIRCLE_FOCUS_ARTICLE = Host+"api.circleArticle/follow_lists";

    //举报动态
    public static final String API_CIRCLE_ARITCLE_REPORT = Host+"api.circleArticle/complain";

    //同城动态列表
    public static final String API_CIRCLE_LOCAL_ARITCLE = Host+"api.circleArticle/together_lists";

    //推荐话题列表
    public static final String API_CIRCLE_RECOMMEND_TOPIC = Host+"api.circle/recomment_lists";

    //推荐列表
    public static final String API_CIRCLE_RECOMMEND = Host+"api.circle/recomment_hot_lists";

    //热度文章列表
    public static final String API_CIRCLE_HOT_ARTICLE = Host+"api.circleArticle/hot_lists";

    //热度圈子
    public static final String API_CIRCLE_HOT_CIRCLE = Host+"api.circle/hot_lists";

    //圈子搜索
    public static final String API_CIRCLE_SEARCH = Host+"api.circle/search";

    //话题详情
    public static final String API_TOPIC_INFO = Host+"api.circle/detail_topic";

    //圈子详情
    public static final String API_CIRCLE_DETAIL = Host+"api.circle/detail_info";

    //退出，取消申请圈子
    public static final String API_EXIT_CIRCLE = Host+"api.circle/quit";

    //申请加入圈子
    public static final String API_ADD_CIRCLE = Host+"api.circle/member_add";

    //更换背景图片
    public static final String API_CHANGE_BACKGROUND_IMAGE = Host+"api.circle/update_img";

    //最新文章列表
    public static final String API_NEW_ARTICLE_LIST = Host+"api.circleArticle/circle_new_lists";

    //成员列表
    public static final String API_CRICLE_MEBER = Host+"api.circle/member";

    //话题列表
    public static final String API_CRICLE_TOPIC = Host+"api.circle/circle_topic";

    //添加帖子
    public static final String API_PUSH_ARTICLE = Host+"api.circleArticle/add";

    //编辑草稿
    public static final String API_EDIT_DRAFT = Host+"api.circleArticle/edit_draft";

    //保存草稿/
    public static final String API_SAVE_DRAFT = Host+"api.circleArticle/save_draft";

    //草稿箱列表
    public static final String API_DRAFT_LIST = Host+"api.circleArticle/draft_list";

    //删除草稿箱
    public static final String API_DELECT_DRAFT = Host+"api.circleArticle/delete_draft_list";

    //草稿详情
    public static final String API_DRAFT_INFO = Host+"api.circleArticle/draft_info";

   //圈子高度热度文章列表
    public static final String API_CIRCLE_HOT_ARIT = Host+"api.circleArticle/circle_hot_lists";

    //圈子课音列表
    public static final String API_CIRCLE_COURSE = Host+"api.circle/course_list";

    //补差价
    public static final String API_DIFFERENCE = Host+"api.OnlineCourse/repair_money";


    //采集功能接口
    public static final String API_COLLECT_LIVE = Host+"api.Live/index";

    //沙龙主页内容
    public static final String API_SEARCH_SALONG = Host+"api.salon/salonCourseList";

    //沙龙留言评论接口
    public static final String API_SALONG_MESSAGE_COMMENT = Host+"api.salon/comment";

    //线下课留言评论接口
    public static final String API_OFFLINE_COUSE_MESSAGE_COMMENT = Host+"api.Course/comment";
    //线上课题纲-心得-评论
    public static final String API_ONLINE_COUSE_CATE_COUSE_MESSAGE_COMMENT = Host+"api.OnlineCourse/comment_cate";

    //作品留言评论接口
    public static final String API_ONLINE_WORKS_MESSAGE_COMMENT = Host+"api.activity/worksComment";
}
