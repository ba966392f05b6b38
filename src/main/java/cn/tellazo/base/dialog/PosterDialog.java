/*
 * Shows a cancelable dialog with a horizontally scaling carousel of poster pages. Each page shows
 * an image, a generated QR code and a shared title. The save button asks for storage permission,
 * then renders the page centered in the carousel to a JPEG under Constant.BaseImagesDir and
 * broadcasts a media scan for it. setPosterData replaces the page list in place and refreshes the
 * adapter.
 */
package cn.tellazo.base.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.interfaces.IPermissionCheck;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;

import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.zennomex.mm.R;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 海报弹窗，可将当前海报保存到本地
 */

public class PosterDialog extends Dialog {

    private NetPicUtil mNetPicUtil;
    private List<String> posterImg;
    private SignleItemTypeAdapter adapter;
    private RecyclerView recyclerView;
    private TextView operateBtn;
    private String content;

    public PosterDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        // The owner activity is what requestPermissions passes to EasyPermissions; with a
        // non-Activity context it stays unset.
        if (context instanceof Activity) setOwnerActivity((Activity) context);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Unlike the other bottom-style dialogs, this one closes on back or on an outside touch.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        mNetPicUtil = new NetPicUtil();
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_share_poster);
        operateBtn = findViewById(R.id.operate_btn);
        recyclerView = findViewById(R.id.poster_recyclerview);
        // The same list instance backs the adapter, so setPosterData changes it in place instead
        // of replacing it.
        posterImg = new ArrayList<>();
        adapter = new SignleItemTypeAdapter<String>(getContext(), R.layout.adapter_poster_layout, posterImg) {
            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }

            @Override
            protected void convert(ViewHolder holder, String imageUrl, int position) {
                // Each bind loads the page image and builds a new QR bitmap sized 53dp in pixels.
                // On WriterException a toast is shown and the QR view is left as it was.
                mNetPicUtil.display((ImageView) holder.getView(R.id.iv_poster), imageUrl);
                try {
                    holder.setImageBitmap(R.id.iv_qrcode, EncodingHandler.createQRCode("http://www.poster.example/portal/page/index/id/12.html",
                            UIUtil.Dp2Px(PosterDialog.this.getContext(), 53)));
                } catch (WriterException e) {
                    e.printStackTrace();
                    ToastUtils.show("生成二维码失败");
                }
                ((TextView) holder.getView(R.id.tv_title)).setText(PosterDialog.this.content);
                LogUtils.e("PosterDialog", position + "");
            }
        };
        // The 10dp value is converted to pixels before it is passed to the layout manager.
        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(getContext(), UIUtil.Dp2Px(getContext(), 10));
        recyclerView.setLayoutManager(scaleLayoutManager);
        recyclerView.setAdapter(adapter);
        // Snapping brings the nearest page to the center, so getCurrentPosition used on save
        // identifies the page the user is looking at.
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        operateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(strings, 1021, "需要存储权限", new IPermissionCheck() {
                    @Override
                    public void hasGotPermissions(int requestCode) {
                        // The file name comes from the current time in milliseconds, so each save
                        // creates a new file.
                        String savePath = Constant.BaseImagesDir + "" + System.currentTimeMillis() + ".jpg";
                        // Saves the on-screen view of the current page, including its loaded
                        // image, QR code and title.
                        UIUtil.saveViewAsImage(scaleLayoutManager.findViewByPosition(scaleLayoutManager.getCurrentPosition()), savePath);
                        // The scan broadcast makes the new file visible to media apps.
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                        ToastUtils.show("海报已保存在" + savePath);
                    }
                });
            }
        });
    }

    /**
     * 请求权限，已有权限时直接回调
     */
    public void requestPermissions(String[] permissions, int requestCode, String rationale, IPermissionCheck iPermissionCheck) {
        // When access is already granted, the callback runs at once with the request code.
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            LogUtils.e("aaa", "************hasPermissions");
            if (iPermissionCheck != null) {
                iPermissionCheck.hasGotPermissions(requestCode);
            }
        } else {
            LogUtils.e("aaa", "************has NO Permissions");
            // The callback is not kept in this branch, and the result goes to the owner activity.
            // The save therefore happens on a later tap once permission exists.
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(getOwnerActivity(), requestCode, permissions)
                            .setRationale(rationale)
                            .setPositiveButtonText("确定")
                            .setNegativeButtonText("取消")
                            .setTheme(R.style.EasyPermissions_theme).build());
        }
    }

    /**
     * Sets the shared title and replaces all pages before notifying the adapter.
     */
    public void setPosterData(List<String> imgRes, String content) {
        this.content = content;
        posterImg.clear();
        // A null or empty list becomes a single empty entry, so the carousel still has one page
        // with its QR code and title.
        if (imgRes == null || imgRes.size() <= 0) {
            imgRes = new ArrayList<>();
            imgRes.add("");
        }
        posterImg.addAll(imgRes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses the dialog and is consumed; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
