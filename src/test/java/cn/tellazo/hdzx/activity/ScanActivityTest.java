/*
 * Grants the camera permission that MainActivity requests on scanBtn. It then runs ScanActivity on
 * a QR bitmap made with ZXing and hands the result back to MainActivity. Plain text ends in a
 * toast, while an address whose scheme is upper case opens WebViewActivity with the text
 * unchanged. Each scan uses up the pending start-for-result intent, so scanBtn must be clicked
 * before every scan.
 */
package cn.tellazo.hdzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Home "scanBtn": the camera permission, a frame with a QR code, and what MainActivity does with the text. */
public class ScanActivityTest extends AppTest {

    /**
     * Encodes the text as a 200 by 200 QR matrix with the UTF-8 hint so that Chinese text
     * survives. Each set module maps to opaque black and every other module to opaque white.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[200 * 200];
        // Index i is column i % 200 and row i / 200, the row-major order createBitmap reads; for
        // example, i = 201 is x 1, y 1.
        for (int i = 0; i < pixels.length; i++) pixels[i] = m.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** Scans the text with the started ScanActivity and hands its result back to MainActivity. */
    private static void scan(MainActivity main, String text) throws Exception {
        // This is the intent MainActivity started for a result. Clearing the queue afterwards
        // keeps later checks of started activities from seeing it.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).clearNextStartedActivities();
        ScanActivity scan = launch(ScanActivity.class, started);
        ((ZBarView) scan.findViewById(R.id.zbarview)).decodeBitmap(qr(text));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Delivers the scan's result intent to MainActivity as the answer to the request it
        // started.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
    }

    @Test
    public void scanOpensAUrlOrShowsTheText() throws Exception {
        consentGiven();
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.scanBtn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The permission request is itself recorded as an activity started for a result.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is set on the application first, then the callback is called by hand with the
        // matching request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        scan(main, "会员卡 A-1024");
        assertEquals("扫描结果：会员卡 A-1024", toastText());
        // No started activity means plain text is not treated as a link.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.scanBtn).performClick();
        // An upper-case scheme still counts as a web address.
        scan(main, "HTTPS://example.org/signin?id=7");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("HTTPS://example.org/signin?id=7", web.getStringExtra("url"));
    }
}
