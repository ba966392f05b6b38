/*
 * Shows one notification passed in the "bean" extra: its title goes into the title bar, its
 * content into the body, and the subtitle is cleared. Long-pressing the code frame requests
 * storage write permission. Once it is granted, the code image view is saved as a JPEG under the
 * app's image directory, the media scanner is asked to index the file, and a success message is
 * shown.
 */
package cn.tellazo.hdzx.activity.homePage;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.interfaces.IPermissionCheck;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.model.NotificationBean;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;

/**
 * 通知详情
 */
public class NotificationDetailActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.titleBarTitle)
    TextView title;
    @ViewInject(R.id.subTitle)
    TextView subTitle;
    @ViewInject(R.id.content)
    TextView content;
    @ViewInject(R.id.codeView)
    ImageView codeView;
    @ViewInject(R.id.codeFrame)
    LinearLayout codeFrame;

    private NotificationBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ViewUtils.inject(this);

        // If the extra is absent, bean is null and the views keep their layout text.
        bean = (NotificationBean) getIntent().getSerializableExtra("bean");

        if (bean != null) {

            title.setText(bean.title);
            subTitle.setText("");

            content.setText(bean.content);
        }


        codeFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The request code and rationale text go to the base activity's permission helper;
                // the save runs in hasGotPermissions.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1021, "需要存储权限", new IPermissionCheck() {
                            @Override
                            public void hasGotPermissions(int code) {
                                // Naming the file with the current time in milliseconds gives each
                                // save its own file, such as "<dir>1700000000000.jpg".
                                String filePath = Constant.BaseImagesDir + System.currentTimeMillis() + ".jpg";
                                UIUtil.saveViewAsImage(codeView, filePath);

                                // The scan broadcast lets gallery apps see the new image.
                                NotificationDetailActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));

                                show("二维码保存成功");
                            }
                        });


                // Returning true consumes the long press, so no click is dispatched after it.
                return true;
            }
        });


    }

    /**
     * Back button closes the screen.
     */
    @OnClick({R.id.backBtn,})
    public void clicked(View view) {

        switch (view.getId()) {

            case R.id.backBtn:
                onBackPressed();
                break;

        }
    }
}
