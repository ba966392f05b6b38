/*
 * Parses a server reply as a JSON envelope of code, msg and data, and routes it. Code 200 passes
 * the data string to successCallBack. Code 401 clears stored user info and opens the login screen.
 * Any other code goes to requestFailure with msg. Subclasses override successCallBack to receive
 * data, while the other hooks stay empty apart from a default failure toast.
 */
package cn.tellazo.base.http;

import android.content.Intent;
import android.widget.Toast;

import cn.tellazo.base.interfaces.IHttpCallBack;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.activity.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCallBack implements IHttpCallBack {

    @Override
    public void requestStart() {

    }

    @Override
    public void requestSuccess(String result) {
        int code ;
        String msg ;
        //检查返回数据的code  不为200 就是错误数据错误 需要提示错误信息，并且进入错误处理
        try {
            JSONObject obj = new JSONObject(result);
            LogUtils.d("requestCallBack",obj.toString());
           msg = obj.optString("msg","服务器繁忙，请稍后再试！");
           // A missing code defaults to 1, which falls into the failure branch; a missing msg uses
           // the busy-server text.
           code = obj.optInt("code",1);
           if(code ==  200){
               successCallBack(obj.optString("data"));
           }else if(code == 401){
               //返回 未授权登录  先清楚所有用户信息  然后打开登录界面
               MyApplication.clearUserInfo();

               Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
               // NEW_TASK is needed because the start uses the application context rather than an
               // activity.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               MyApplication.getContext().startActivity(intent);

           } else {
               requestFailure(String.valueOf(code),msg);
           }

       } catch (JSONException e) {
           e.printStackTrace();
           requestFailure( "-1","服务器返回数据出错！");
           LogUtils.e("解析失败",e.getMessage() );
       }
    }

    @Override
    public void requestFailure(String code, String result) {
        Toast.makeText(MyApplication.getContext(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestOffLine() {

    }

    @Override
    public void requestFinish() {

    }

    @Override
    public void downLoadSuccess(String result) {

    }

    @Override
    public void downLoadFailure(String result) {

    }

    @Override
    public void successCallBack(String result) {

    }

}
