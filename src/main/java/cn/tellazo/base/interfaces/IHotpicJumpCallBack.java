/*
 * Host hooks to post a runnable, start or broadcast an intent, and close the page.
 */
package cn.tellazo.base.interfaces;

import android.content.Intent;

public interface IHotpicJumpCallBack {

    void postRunnable(Runnable run);

    void doJump(Intent intent);//跳转方法

    void doSendBroadcast(Intent intent);//发送广播代码

    void doCloseCurrentPage();

}
