package cn.tellazo.hdzx.activity.specialColumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;

/** The title-bar share of a column: the share sheet up to the WeChat SDK, and the poster saved as a picture once storage is granted. */
public class SpecialColumnShareTest extends AppTest {

    private static Dialog shareSheet(Activity detail) {
        ShadowDialog.reset();
        detail.findViewById(R.id.titleBarRightIcon).performClick();
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.layout_video_wechat) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theShareSheetReachesWeChatAndThePosterIsSaved() {
        Activity detail = openColumn("13800000001", "管理者的十堂课");

        // WeChat is not installed here: its SDK refuses the request the app hands it.
        ShadowLog.clear();
        shareSheet(detail).findViewById(R.id.layout_video_wechat).performClick();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));

        shareSheet(detail).findViewById(R.id.layout_video_poster).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        waitFor("the poster", () -> poster.findViewById(R.id.iv_qrcode) != null);
        assertNotNull(((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable());
        assertTrue(texts(poster.getWindow().getDecorView()).contains("管理者的十堂课"));
        // The first save asks for the storage permission through the column's screen.
        poster.findViewById(R.id.operate_btn).performClick();
        assertEquals(1021, shadowOf(detail).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.operate_btn).performClick();
        String saved = toastText();
        assertTrue(saved.startsWith("海报已保存在" + Constant.BaseImagesDir));
        assertTrue(new File(saved.substring("海报已保存在".length())).length() > 0);
    }
}
