// Stand-in for RxPay's WeChat pay helper (com.weilu.pay.api.RxWxPay), not served by any registry:
// the app only releases it; no payment goes through it.
package com.weilu.pay.api;

public class RxWxPay {
    private static final RxWxPay INSTANCE = new RxWxPay();

    public static RxWxPay getInstance() {
        return INSTANCE;
    }

    public void onDestroy() {
    }
}
