/*
 * Shows a centered dialog with a poster card and lets the user save that card as a JPEG. The card
 * holds a QR code for a fixed URL, a circle name, a member count and an optional background image.
 * The constructor sets up the window and calls initView, which encodes the QR bitmap and binds the
 * layout. setShowContent later fills the text and image fields through the same binding. The save
 * button either writes the image or asks for the storage permission, and dismiss releases the QR
 * bitmap.
 */
package cn.tellazo.hdzx.view.circe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.LayoutCirclePosterBinding;

import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class CirclePosterDialog extends Dialog {
    /**
     * Created once in initView and used again by setShowContent, so content can only be set after
     * construction.
     */
    private LayoutCirclePosterBinding layoutCirclePosterBinding;
    /**
     * QR code bitmap owned by this dialog and recycled in dismiss.
     */
    Bitmap bitmap;
    String title;
    String membNumber;
    String bgUrl;

    public CirclePosterDialog(Context context) {
        this(context, 0);
    }

    public CirclePosterDialog(Context context, int themeResId) {
        // The style is always BottomDialogStyle, whatever themeResId is passed.
        super(context, R.style.BottomDialogStyle);
        // The save button asks for the storage permission through the owner activity.
        if (context instanceof Activity) setOwnerActivity((Activity) context);
        Window window = getWindow();
        // Clearing the decor padding lets the poster reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window takes the size of the poster layout.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_circle_poster, null);
        layoutCirclePosterBinding = DataBindingUtil.bind(inflate);
        setContentView(inflate);
        String otherVideoUrl = "http://www.poster.example/portal/page/index/id/12.html";
        try {
            // The QR image is 53dp square, converted to pixels. On a WriterException the image
            // view stays empty and the dialog still opens.
            bitmap = EncodingHandler.createQRCode(otherVideoUrl, UIUtil.Dp2Px(getContext(), 53));
            layoutCirclePosterBinding.ivQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // On first construction these fields are still null, so the texts start empty until
        // setShowContent fills them.
        layoutCirclePosterBinding.tvCricleName.setText(title);
        layoutCirclePosterBinding.tvCriclePersonnelNumber.setText(membNumber);
        if (!TextUtils.isEmpty(bgUrl)) ImageLoader.getInstance().displayImage(bgUrl, layoutCirclePosterBinding.ivBg);
        layoutCirclePosterBinding.operateBtn.setOnClickListener(v -> {
            String[] writeStoragePer = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getContext(), writeStoragePer)) {
                // A millisecond timestamp gives each save its own file name under BaseImagesDir.
                String path = Constant.BaseImagesDir + System.currentTimeMillis() + ".jpg";
                UIUtil.saveViewAsImage(layoutCirclePosterBinding.cardview, path);
                // The media scan broadcast lets the gallery list the new file.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                ToastUtils.show("海报已保存在" + path);
                dismiss();
            } else {
                // Only asks for the permission, with request code 10010 and the owner activity set
                // in the constructor. Nothing is saved on this tap.
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(getOwnerActivity(), 10010, writeStoragePer)
                                .setRationale("需要存储权限")
                                .setPositiveButtonText("确定")
                                .setNegativeButtonText("取消")
                                .setTheme(R.style.EasyPermissions_theme)
                                .build());
            }
        });
    }

    /**
     * Stores the three values and pushes them into the already bound views. A null or empty
     * pictureUrl leaves the current background as it is.
     */
    public void setShowContent(String cricleName, String cricleNumber, String pictureUrl) {
        title = cricleName;
        membNumber = cricleNumber;
        bgUrl = pictureUrl;
        layoutCirclePosterBinding.tvCricleName.setText(title);
        layoutCirclePosterBinding.tvCriclePersonnelNumber.setText(membNumber);
        if (!TextUtils.isEmpty(bgUrl)) ImageLoader.getInstance().displayImage(bgUrl, layoutCirclePosterBinding.ivBg);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The field is nulled after recycling, so a second dismiss skips the recycle.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
