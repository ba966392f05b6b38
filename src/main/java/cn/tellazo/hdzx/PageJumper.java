/*
 * Opens a screen chosen by a HotPointBean's href_type string, using target as an id, URL or type
 * id depending on the type. jump applies the login gate and hands off to jumpPage, whose switch
 * maps each type to an activity, a MainActivity tab change, or nothing. Several types act only
 * when the context is a MainActivity and otherwise do nothing. Unknown types and "99" both open
 * OpenSoonActivity.
 */
package cn.tellazo.hdzx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.activity.OpenSoonActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.circle.found.CircleGatherActivity;
import cn.tellazo.hdzx.activity.homePage.OnLineClassListActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity;
import cn.tellazo.hdzx.model.HotPointBean;

/**
 * 根据 HotPointBean 的 href_type 跳转到对应页面
 */
public class PageJumper {

    /**
     * A null bean or an empty href_type is ignored. When need_login is "1", context must be a
     * TellaZoBaseActivity or the cast throws, and nothing is opened here if isLogin() returns
     * false.
     */
    public static void jump(Context context, HotPointBean hotPointBean) {
        // href_type must be non-empty, so jumpPage's switch never sees null.
        if(hotPointBean == null || TextUtils.isEmpty(hotPointBean.href_type))return;
        String needlogin = hotPointBean.need_login;
        // Any need_login value other than "1", including null or "0", skips the login gate.
        if(!TextUtils.isEmpty(needlogin) && needlogin.equals("1")){
            if(((TellaZoBaseActivity)context).isLogin()){
                jumpPage(context, hotPointBean);
            }
        }else{
            jumpPage(context, hotPointBean);
        }
    }


    /**
     * Example: href_type "5" matches no case and falls to default, opening OpenSoonActivity, while
     * "0" is an explicit no-op.
     */
    private static void jumpPage(Context context, HotPointBean hotPointBean){
        String hrefType = hotPointBean.href_type;
        switch (hrefType){
            case"2":
                Intent intent = new Intent(context, SpecialColumnAudioAndDetailActivity.class);
                // Concatenating with "" turns target into its string form, so a null target is
                // passed as the text "null".
                intent.putExtra("id", hotPointBean.target + "");
                context.startActivity(intent);
                break;
            // Only from MainActivity: switches to the class-time tab and, if target is non-empty,
            // passes it as the schedule type id. From any other context nothing happens.
            case"7":
                if (context instanceof MainActivity){
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.changeTab(R.id.classTime);
                    if (!TextUtils.isEmpty(hotPointBean.target)){
                        mainActivity.setClassScheduleTypeId(hotPointBean.target);
                    }
                }
                break;
            // Switches to the class-time tab first, then opens target as a URL in WebViewActivity
            // under a fixed title; an empty target leaves the user on the tab.
            case"17":
                if (context instanceof MainActivity){
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.changeTab(R.id.classTime);
                    if (!TextUtils.isEmpty(hotPointBean.target)){
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "沙龙活动");
                        bundle.putString("url", hotPointBean.target);
                        mainActivity.jumpActivity(WebViewActivity.class, bundle, true);
                    }
                }
                break;
            // Types 12 and 11 share one branch: target becomes course_id for
            // SpecialColumnVideoActivity, and this happens only when context is a MainActivity.
            case"12":
            case"11":
                if (context instanceof MainActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("course_id", hotPointBean.target+"");
                    Intent intentVideo = new Intent(context, SpecialColumnVideoActivity.class);
                    intentVideo.putExtras(bundle);
                    context.startActivity(intentVideo);
                }
                break;
            // Type 100 treats target as a web URL, and an empty target opens nothing. A title
            // equal to the fixed live-activity string adds isLive=true; any other title goes
            // through WebViewActivity.start.
            case"100":
                if(!TextUtils.isEmpty(hotPointBean.target)) {
                    if(!TextUtils.isEmpty(hotPointBean.title) && hotPointBean.title.equals("直播活动")) {
                        Intent intentliv = new Intent(context, WebViewActivity.class);
                        intentliv.putExtra("url", hotPointBean.target);
                        intentliv.putExtra("isLive", true);
                        context.startActivity(intentliv);
                    }else {
                        WebViewActivity.start(context, hotPointBean.target);
                    }
                }
                break;
            // Types 8 and 13 open a list screen through MainActivity.jumpActivity and do nothing
            // from other contexts.
            case"8":
                if (context instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.jumpActivity(OnLineClassListActivity.class, true);
                }
                break;
            case"13":
                if (context instanceof MainActivity){
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.jumpActivity(CircleGatherActivity.class, true);
                }
                break;
            case"99":
                context.startActivity(new Intent(context, OpenSoonActivity.class));
                break;
            case "0":
                break;
            default:
                context.startActivity(new Intent(context, OpenSoonActivity.class));
                break;
        }
    }
}
