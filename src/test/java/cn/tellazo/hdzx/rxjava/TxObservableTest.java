/*
 * Feeds a hand-built RxBaseModel reply into TxObservable.loginStateUtil through Observable.create
 * and checks what a TestObserver receives. Codes 200 and 1 pass the reply on as one value, and
 * 401, 502 and any other code end in an error with no value. For 401 and 502 the error text is
 * fixed, and for other codes it is the reply's own msg.
 */
package cn.tellazo.hdzx.rxjava;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

/** The reply-code rule every IpiService call passes through before a screen sees its data. */
public class TxObservableTest {

    private TestObserver<RxBaseModel<String>> run(int code, String msg) {
        RxBaseModel<String> reply = new RxBaseModel<>();
        reply.code = code;
        reply.msg = msg;
        TestObserver<RxBaseModel<String>> observer = new TestObserver<>();
        // loginStateUtil is handed the emitter of a new Observable, so its onNext or onError goes
        // straight to the observer. With no scheduler the subscription runs synchronously, so the
        // observer is complete by the time run returns.
        Observable.<RxBaseModel<String>>create(e -> TxObservable.<String>getInstance().loginStateUtil(reply, e))
                .subscribe(observer);
        return observer;
    }

    @Test
    public void codes200And1PassOn() {
        assertEquals(1, run(200, "ok").valueCount());
        assertEquals(1, run(1, "ok").valueCount());
    }

    @Test
    public void loginExpiredWeChatAndOtherCodesFail() {
        run(401, "x").assertError(t -> t.getMessage().equals("登录失效，请重新登录")).assertNoValues();
        run(502, "x").assertError(t -> t.getMessage().equals("需要返回登录进行微信登录")).assertNoValues();
        // For codes other than 401 and 502 the server's msg becomes the error message as it
        // stands.
        run(0, "圈子不存在").assertError(t -> t.getMessage().equals("圈子不存在")).assertNoValues();
    }
}
