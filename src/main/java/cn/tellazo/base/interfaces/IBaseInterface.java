/*
 * Screen operations for callers: open activities, with optional extras, flags or a request code
 * for a result; show a message given as text or as an int id; fetch a view by id, cast to the
 * caller's expected type; and ask whether a user is logged in.
 */
package cn.tellazo.base.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 *
 * 项目中 activity  继承这个接口  提供必要的activity方法
 *
 */
public interface IBaseInterface {

    /**
     * Each overload forwards needLogin. They differ only in an optional Bundle, request code or
     * intent flags.
     */
    void jumpActivity(Class<? extends Activity> clazz, boolean needLogin);

    void jumpActivity(Class<? extends Activity> clazz, Bundle bundle, boolean needLogin);

    void jumpActivityForResult(Class<? extends Activity> clazz, int requestCode, boolean needLogin);

    void jumpActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode, boolean needLogin);

    void jumpActivity(Class<? extends Activity> clazz, int flags, boolean needLogin);

    void jumpActivity(Class<? extends Activity> clazz, Bundle bundle, int flags, boolean needLogin);

    void jumpActivity(Intent intent, boolean needLogin);

    void show(String text);

    void show(int msgId);

    <E extends View> E getView(int viewId);

    boolean isLogined();

}
