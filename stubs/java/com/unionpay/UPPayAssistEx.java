// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx), not served by any
// registry: billing is an outside service, so a payment never starts or succeeds.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    /** What startPay answers: the payment plugin is not there. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
