// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.zbar.ZBarView): the ZBar-backed scan
// view, usable in layouts; decoding is the zxing one of the QRCodeView stand-in.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
