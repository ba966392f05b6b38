/*
 * Hosts a ZBar camera scanner and hands the first decoded text back to the calling screen. The
 * activity registers itself as the scanner's delegate in onCreate. It starts the camera and
 * spotting in onStart, stops the camera in onStop and releases the view in onDestroy. On a
 * successful decode it vibrates, stores the text under the result key with RESULT_OK and closes
 * through back navigation. Brightness callbacks add or strip a low-light hint on the scan box tip.
 */
package cn.tellazo.hdzx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.hdzx.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ScanActivity extends TellaZoBaseActivity implements QRCodeView.Delegate {
    /**
     * Callers read the decoded text from the returned Intent under this key.
     */
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    /**
     * This class never reads this request code; it is exposed for callers that start this screen
     * for a result.
     */
    public static final int REQUEST_CODE = 10989;

    @ViewInject(R.id.zbarview)
    private ZBarView zbarview;
    @ViewInject(R.id.titleBarTitle)
    private TextView titleBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Injection must follow setContentView so the @ViewInject fields resolve against the
        // inflated layout; otherwise zbarview and titleBarTitle stay null and the next lines
        // throw.
        ViewUtils.inject(this);
        titleBarTitle.setText("扫一扫");
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        // Without this, no decode, brightness or camera-error callback reaches this activity.
        zbarview.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_KEY_QR_SCAN, result);
        // The result is set before closing so the caller receives RESULT_OK together with the
        // extra.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zbarview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The hint is appended only when absent, so repeated dark callbacks don't stack it; a
            // tip "T" becomes "T" plus the hint.
            if (!tipText.contains(ambientBrightnessTip)) {
                zbarview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the hint's first index restores the earlier tip, turning "T" plus the
                // hint back into "T".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zbarview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e("A", "打开相机出错");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning follows visibility: every return to the screen restarts the camera and
        // spotting, and onStop shuts the camera off.
        zbarview.startCamera();
        zbarview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zbarview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zbarview.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.backBtn)
    public void clicked(View v) {
        if (v.getId() == R.id.backBtn) {
            onBackPressed();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as scan feedback.
        vibrator.vibrate(200);
    }

}
