/*
 * Turns a parsed RxBaseModel into exactly one emitter call, according to its code. Codes 401 and
 * 502 fail with fixed messages, and any other code except 200 or 1 fails with the server's msg.
 * Codes 200 and 1 pass the model to onNext. Every failure is a TimeoutException, so it is shown to
 * the user, and onComplete is never called here.
 */
package cn.tellazo.hdzx.rxjava;

import io.reactivex.Emitter;

import java.util.concurrent.TimeoutException;

public class TxObservable<T> {

    private static TxObservable txObservable;

    public static TxObservable getInstance() {

        if (txObservable == null) {
            synchronized (TxObservable.class) {
                if (txObservable == null) {
                    txObservable = new TxObservable();
                }
            }
        }

        return txObservable;
    }

    public void loginStateUtil(RxBaseModel<T> model, Emitter<RxBaseModel<T>> emitter) {


        if (model.code ==401 ) {
            emitter.onError(new TimeoutException("登录失效，请重新登录"));
            return;
        }
        if (model.code ==502 ) {
            emitter.onError(new TimeoutException("需要返回登录进行微信登录"));
            return;
        }
        // For example, code 1 passes through to onNext, while code 500 with msg "busy" emits
        // onError("busy").
        if(model.code != 200&&model.code != 1){
            emitter.onError(new TimeoutException(model.msg));
            return;
        }
        emitter.onNext(model);
    }
}
