/*
 * Converts objects into a string map or JSON, and copies a server comment result into three
 * display beans. BO2Map reads the object's fields by reflection, and BO2Json hands the object to
 * Gson. The three converters each read the same CommentResultsBean, parse the article id string
 * into an int, and two of them turn create_time, a count of seconds, into "MM-dd" text.
 */
package cn.tellazo.hdzx.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.tellazo.base.utils.DateUtil;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;
import cn.tellazo.hdzx.model.circle.FollowCircleArticleBean;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class BOUtils {


    /**
     * 反射获取对象属性值,并放到Map中
     */
    public static HashMap<String, String> BO2Map(Object object) {
        HashMap<String, String> map = new HashMap<>();
        Class clazz = object.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field :
                fields) {
            // 私有，修改访问权限
            field.setAccessible(true);
            // 获取属性名
            String fieldName = field.getName();
            String fieldValue = "";
            try {
                if (field.get(object) != null) {
                    fieldValue = nvl((String) field.get(object));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(fieldValue)) {
                map.put(fieldName, fieldValue);
            }
        }
        return map;
    }

    /**
     * 反射获取对象属性值,转换成Json
     */
    public static String BO2Json(Object object) {
        // The JSON is also written to the debug log under the tag "gsonStr".
        String gsonStr = new Gson().toJson(object);
        Log.d("gsonStr", gsonStr);
        return gsonStr;
    }

    /**
     * 空值转为空串，并去除首尾空白
     */
    public static String nvl(String str) {
        // Null becomes "", and any other value has its leading and trailing whitespace removed.
        return str != null ? str.trim() : "";
    }

    /**
     * 评论 转 一级评论
     * */
    public static CommentItemBean commentResults2CommentItem(CommentSucessResultsBean.CommentResultsBean commentResultsBean,String article_id){
        CommentItemBean commentItemBean = new CommentItemBean();
        commentItemBean.id = commentResultsBean.id;
        commentItemBean.username = commentResultsBean.username;
        commentItemBean.is_agree = commentResultsBean.is_agree;
        commentItemBean.agree_number = commentResultsBean.total_agree;
        commentItemBean.article_id = Integer.valueOf(article_id);
        commentItemBean.content = commentResultsBean.content;
        // create_time is parsed as seconds and multiplied by 1000 to get milliseconds: "1000"
        // gives 1,000,000 ms, which is formatted with the pattern "MM-dd".
        commentItemBean.create_time = DateUtil.getFormatTime(Long.valueOf(commentResultsBean.create_time)*1000L,"MM-dd");
        commentItemBean.headimgurl = commentResultsBean.app_thumbnail_url;
        commentItemBean.is_author = commentResultsBean.is_author;
        commentItemBean.userid = commentResultsBean.userid;
        // Starts with an empty, non-null list of replies.
        commentItemBean.items = new ArrayList<>();
        return commentItemBean;
    }

    /**
     * 评论 转 二级评论
     * */
    public static CommentItemBean.CommentItemTwoBean commentResults2CommentItemTwoBean(CommentSucessResultsBean.CommentResultsBean commentResultsBean,String article_id){
        CommentItemBean.CommentItemTwoBean itemTwo = new CommentItemBean.CommentItemTwoBean();
        itemTwo.id = commentResultsBean.id;
        itemTwo.username = commentResultsBean.username;
        itemTwo.is_agree = commentResultsBean.is_agree;
        itemTwo.agree_number = commentResultsBean.total_agree;
        itemTwo.article_id = Integer.valueOf(article_id);
        itemTwo.content = commentResultsBean.content;
        itemTwo.create_time = DateUtil.getFormatTime(Long.valueOf(commentResultsBean.create_time)*1000L,"MM-dd");
        itemTwo.headimgurl = commentResultsBean.app_thumbnail_url;
        itemTwo.is_author = commentResultsBean.is_author;
        itemTwo.userid = commentResultsBean.userid;
        itemTwo.pid = commentResultsBean.pid;
        itemTwo.reply_username = commentResultsBean.reply_username;
        return itemTwo;
    }

    /**
     * 评论实体转关注实体评论
     * */
    public static FollowCircleArticleBean.FollowCircleArticleItemCommentBean commentResults2FollowCircleArticleItemCommentBean(CommentSucessResultsBean.CommentResultsBean commentResultsBean,String article_id){
        FollowCircleArticleBean.FollowCircleArticleItemCommentBean bean = new FollowCircleArticleBean.FollowCircleArticleItemCommentBean();
        bean.id = commentResultsBean.id;
        bean.username = commentResultsBean.username;
        bean.user_id = commentResultsBean.userid;
        bean.article_id = Integer.valueOf(article_id);
        bean.content = commentResultsBean.content;
        return bean;
    }
}
