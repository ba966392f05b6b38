/*
 * Builds and shows the app's modal dialogs: share sheets, an invoice filter panel, an
 * invoice-header picker, rule and help-detail popups, and a time-filter panel. Each dialog method
 * follows the same recipe: inflate a layout into a NoBgDialog, set the window's gravity, animation
 * and size, wire click listeners that forward to a caller-supplied callback interface, then show
 * it. shareWX and shareWXUrl build a WeChat webpage message whose thumbnail is shrunk by
 * bmpToByteArray and labelled by buildTransaction. showDataSync parses HTML off the main thread
 * into a RichTextView. Its subscription is kept in the static mDisposable, which the help-detail
 * dialog disposes when it is dismissed.
 */
package cn.tellazo.hdzx.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.DateUtil;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.StringUtils;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.InvoiceMyHeadListBean;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.sendtion.xrichtext.RichTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Every member is static, so callers never create an instance; the class keeps only the two static
 * fields adapter and mDisposable as shared state.
 */
public class PopupDialogUtil {
    /**
     * Byte budget for share thumbnails: 32 * 1024 = 32768 bytes, checked against the JPEG output
     * in bmpToByteArray.
     */
    public static final int IMAGE_SIZE = 32 * 1024;// 32k
    /**
     * Fallback page for shared links, used by shareWX and shareWXUrl whenever the caller's URL is
     * null or empty.
     */
    public static final String APP_DOWNLOAD_URL = "http://www.app-download.example/portal/page/index/id/12.html";


    /* 创建一个接口 */
    public interface OnSharePopClick {

        /**
         * Only showShareDialogUrl calls this, from the chat row; showShareDialog shares directly
         * from that row instead.
         */
        void OnWeChat();

        /**
         * Only showShareDialogUrl calls this, from the moments row, even though the method is
         * named for comments.
         */
        void OnComment();

        /**
         * Both share dialogs call this from the poster row and then dismiss the dialog themselves.
         */
        void OnWephoto();

    }

    /* 创建一个接口 */
    public interface OnInvoiceClick {

        /**
         * Called by the invoice dialog's cancel button after it has cleared both date views and
         * called OnVIP. The dialog is not dismissed here, so it stays open unless the callback
         * closes it.
         */
        void OnCance(View v);

        /**
         * Called before the invoice dialog is dismissed, so the callback can still read the
         * dialog's views.
         */
        void OnOk(View v);

        /**
         * Receives both type views so the callback can restyle the pair; the cancel button also
         * calls it as a reset step.
         */
        void OnVIP(View v, TextView tvVip, TextView tvOnline);

        /**
         * Receives the same two type views as OnVIP, in the same order: VIP first, then online
         * class.
         */
        void OnOnlineClass(View v, TextView tvVip, TextView tvOnline);

        /**
         * Receives both date views so the callback can write the picked date and compare it with
         * the other end of the range.
         */
        void OnStartDate(View v, TextView tvStarDate, TextView tvEndDate);

        /**
         * Mirrors OnStartDate, with the same argument order: start view, then end view.
         */
        void OnEndDate(View v, TextView tvStarDate, TextView tvEndDate);

    }

    /**
     * Callbacks for showInvoiceHeaderDialog; after either one the dialog dismisses itself.
     */
    public interface OnInvoiceHeaderCallBack {

        /**
         * isAddHead is true only when the list passed to showInvoiceHeaderDialog was empty, which
         * tells the callback to open an "add header" flow rather than a "my headers" flow.
         */
        void OnBtnok(View v, boolean isAddHead);

        /**
         * Receives the list element at the tapped adapter position.
         */
        void OnItemClick(InvoiceMyHeadListBean headListBean);

    }

    /**
     * Callbacks for showCloudIntegralTimeDialog; only OnBtnok is followed by a dismiss, while the
     * other three leave the panel open.
     */
    public interface CloudIntegralTimeCallBack {
        void OnReset(View v);

        void OnBtnok(View v);

        void OnStarTime(View v);

        void OnEndTime(View v);
    }

    /**
     * Shared across calls: each call to showInvoiceHeaderDialog with a non-empty list replaces it.
     * The item-click listener reads this field, not a local, so it acts on the most recently
     * created adapter.
     */
    static SignleItemTypeAdapter<InvoiceMyHeadListBean> adapter;

    /**
     * Share sheet that sends directly to WeChat from the moments and chat rows; only the poster
     * row goes through the callback. The three booleans hide or show the moments, chat and poster
     * rows.
     */
    public static void showShareDialog(Context context, OnSharePopClick onSharePopClick, String shareTitle
            , String shareDesc, String shareUrl, Bitmap shareImg, boolean isShowCircle, boolean isShowSession, boolean isShowPoster) {
        LinearLayout layout_video_moments ;
        LinearLayout layout_video_wechat ;
        LinearLayout layout_video_poster ;
        // The same NoBgDialog style and window setup recur in every dialog here; only the layout,
        // gravity, animation and size change.
        final Dialog shareDialog = new Dialog(context, R.style.NoBgDialog);
        shareDialog.setContentView(R.layout.layout_popup_video_share);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部显示
        window.setWindowAnimations(R.style.dialogstyle);//设置对话框的样式风格
        // Full width with wrap-content height, so with bottom gravity the dialog behaves as a
        // bottom sheet.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout_video_moments = shareDialog.findViewById(R.id.layout_video_moments);
        layout_video_wechat = shareDialog.findViewById(R.id.layout_video_wechat);
        layout_video_poster = shareDialog.findViewById(R.id.layout_video_poster);

        // The rows are looked up before listeners are attached; a hidden row keeps its listener
        // but cannot be tapped.
        if (!isShowCircle) {
            layout_video_moments.setVisibility(View.GONE);
        } else {
            layout_video_moments.setVisibility(View.VISIBLE);
        }
        if (!isShowSession) {
            layout_video_wechat.setVisibility(View.GONE);
        } else {
            layout_video_wechat.setVisibility(View.VISIBLE);
        }
        if (!isShowPoster) {
            layout_video_poster.setVisibility(View.GONE);
        } else {
            layout_video_poster.setVisibility(View.VISIBLE);
        }
        // The moments row sends to the Timeline scene. The dialog is dismissed only after shareWX
        // has handed the request to the SDK.
        shareDialog.findViewById(R.id.layout_video_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWX(context, SendMessageToWX.Req.WXSceneTimeline, shareTitle, shareDesc, shareImg, shareUrl);

                shareDialog.dismiss();
            }
        });
        // The chat row uses the Session scene; everything else matches the moments row.
        shareDialog.findViewById(R.id.layout_video_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWX(context, SendMessageToWX.Req.WXSceneSession, shareTitle, shareDesc, shareImg, shareUrl);

                shareDialog.dismiss();
            }
        });
        // Poster creation is left entirely to the caller through OnWephoto.
        shareDialog.findViewById(R.id.layout_video_poster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSharePopClick.OnWephoto();
                shareDialog.dismiss();
            }
        });
        // Cancel closes the sheet without any callback.
        shareDialog.findViewById(R.id.btn_video_share_cance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        // A tap outside also cancels without a callback, just like the cancel button.
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Same layout and row visibility as showShareDialog, but no row shares by itself: moments
     * calls OnComment, chat calls OnWeChat and poster calls OnWephoto, leaving the share content
     * to the caller.
     */
    public static void showShareDialogUrl(Context context,OnSharePopClick onSharePopClick, boolean isShowCircle, boolean isShowSession, boolean isShowPoster) {
        LinearLayout layout_video_moments ;
        LinearLayout layout_video_wechat ;
        LinearLayout layout_video_poster ;
        final Dialog shareDialog = new Dialog(context, R.style.NoBgDialog);
        shareDialog.setContentView(R.layout.layout_popup_video_share);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部显示
        window.setWindowAnimations(R.style.dialogstyle);//设置对话框的样式风格
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout_video_moments = shareDialog.findViewById(R.id.layout_video_moments);
        layout_video_wechat = shareDialog.findViewById(R.id.layout_video_wechat);
        layout_video_poster = shareDialog.findViewById(R.id.layout_video_poster);

        if (!isShowCircle) {
            layout_video_moments.setVisibility(View.GONE);
        } else {
            layout_video_moments.setVisibility(View.VISIBLE);
        }
        if (!isShowSession) {
            layout_video_wechat.setVisibility(View.GONE);
        } else {
            layout_video_wechat.setVisibility(View.VISIBLE);
        }
        if (!isShowPoster) {
            layout_video_poster.setVisibility(View.GONE);
        } else {
            layout_video_poster.setVisibility(View.VISIBLE);
        }
        shareDialog.findViewById(R.id.layout_video_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onSharePopClick.OnComment();
                shareDialog.dismiss();
            }
        });
        shareDialog.findViewById(R.id.layout_video_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSharePopClick.OnWeChat();

                shareDialog.dismiss();
            }
        });
        shareDialog.findViewById(R.id.layout_video_poster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSharePopClick.OnWephoto();
                shareDialog.dismiss();
            }
        });
        shareDialog.findViewById(R.id.btn_video_share_cance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Full-screen filter panel that slides in with dialogstyleright. It shows the given date range
     * and highlights either the VIP or the online-class type, depending on isVip.
     */
    public static void showInvoiceDialog(Context context, OnInvoiceClick onInvoiceClick, String startTime, String endTime, boolean isVip) {
        final Dialog shareDialog = new Dialog(context, R.style.NoBgDialog);
        shareDialog.setContentView(R.layout.dialog_invoice);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.CENTER);// 居中显示
        window.setWindowAnimations(R.style.dialogstyleright);//设置对话框的样式风格
        // MATCH_PARENT in both directions, so the transparent emptyView area can receive taps that
        // close the panel.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Tapping the empty area dismisses the panel without calling OnCance or OnOk.
        shareDialog.findViewById(R.id.emptyView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareDialog.dismiss();
            }
        });
        TextView tvStart =  shareDialog.findViewById(R.id.tv_dialog_invoice_stardate);
        TextView tvEnd =  shareDialog.findViewById(R.id.tv_dialog_invoice_enddate);
        TextView tvVip =  shareDialog.findViewById(R.id.tv_dialog_invoice_vip);
        TextView tvOnlinClass =  shareDialog.findViewById(R.id.tv_dialog_invoice_onlineclass);

        // An empty or null time leaves the layout's default text in place, so a hint stays
        // visible.
        if(!TextUtils.isEmpty(startTime)) {
            tvStart.setText(startTime);
        }
        if(!TextUtils.isEmpty(endTime)) {
            tvEnd.setText(endTime);
        }
        // Exactly one of the two type labels gets the highlighted colour and border, and the other
        // gets the grey style. For example, isVip false highlights the online-class label and
        // greys the VIP label.
        if(isVip) {
            tvVip.setTextColor(context.getResources().getColor(R.color.colorC98D2E));
            tvVip.setBackground(context.getResources().getDrawable(R.drawable.radius5_color_c98d2e_border));

            tvOnlinClass.setTextColor(context.getResources().getColor(R.color.color999999));
            tvOnlinClass.setBackground(context.getResources().getDrawable(R.drawable.radius5_color_f7f7f7_bg));
        }else{
            tvOnlinClass.setTextColor(context.getResources().getColor(R.color.colorC98D2E));
            tvOnlinClass.setBackground(context.getResources().getDrawable(R.drawable.radius5_color_c98d2e_border));

            tvVip.setTextColor(context.getResources().getColor(R.color.color999999));
            tvVip.setBackground(context.getResources().getDrawable(R.drawable.radius5_color_f7f7f7_bg));
        }
        // Date and type taps do not restyle anything here; the callbacks get the views and must
        // update them.
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInvoiceClick.OnStartDate(v,tvStart,tvEnd);
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInvoiceClick.OnEndDate(v,tvStart,tvEnd);
            }
        });
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInvoiceClick.OnVIP(v,tvVip,tvOnlinClass);
            }
        });
        tvOnlinClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInvoiceClick.OnOnlineClass(v,tvVip,tvOnlinClass);
            }
        });
        // Reset order: clear both dates, call OnVIP so the callback can restore the VIP highlight,
        // then call OnCance.
        shareDialog.findViewById(R.id.tv_dialog_invoice_cance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStart.setText("");
                tvEnd.setText("");
                onInvoiceClick.OnVIP(v,tvVip,tvOnlinClass);
                onInvoiceClick.OnCance(v);
            }
        });
        // OnOk runs before dismiss, so the callback can still read the text views.
        shareDialog.findViewById(R.id.tv_dialog_invoice_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInvoiceClick.OnOk(v);
                shareDialog.dismiss();
            }
        });
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Bottom-sheet picker for invoice headers. position is the row that shows the check mark, and
     * any value outside the list's index range marks no row. The list must not be null, because
     * size() is called on it.
     */
    public static void showInvoiceHeaderDialog(Context context, List<InvoiceMyHeadListBean> headListBeanList, OnInvoiceHeaderCallBack invoiceHeaderCallBack, int position) {
        boolean isAddHead = false;
        final Dialog shareDialog = new Dialog(context, R.style.NoBgDialog);
        shareDialog.setContentView(R.layout.dialog_invoice_header);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部显示
        window.setWindowAnimations(R.style.dialogstyle);//设置对话框的样式风格
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvNone =  shareDialog.findViewById(R.id.tv_dialog_invoice_none);
        Button btnHeader =  shareDialog.findViewById(R.id.btn_invoice_header);
        RecyclerView recyclerView =  shareDialog.findViewById(R.id.rec_dialog_invoice_header);

        // A non-empty list shows the RecyclerView and a "my headers" button; an empty list shows
        // the empty hint and turns the button into "add header".
        if (headListBeanList.size() > 0) {//有数据
            btnHeader.setText("我的发票抬头");
            recyclerView.setVisibility(View.VISIBLE);
            tvNone.setVisibility(View.GONE);

            adapter = new SignleItemTypeAdapter<InvoiceMyHeadListBean>(context, R.layout.item_dialog_invoiceehead, headListBeanList) {
                @Override
                protected void convert(ViewHolder holder, InvoiceMyHeadListBean invoiceMyHeadListBean, int pos) {

                    holder.setText(R.id.tv_item_dialog_head, invoiceMyHeadListBean.getHeadName());
                    // Compares the outer position argument with each bound row's index; for
                    // example, position 2 shows iv08 only on the third row.
                    if (position == pos) {
                        holder.setVisible(R.id.iv08, true);
                    } else {
                        holder.setVisible(R.id.iv08, false);
                    }
                }

                @Override
                protected boolean isEnabled(int viewType) {
                    return true;
                }

                @Override
                public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

                }
            };
            // The click's position parameter shadows the method's position argument; here it is
            // the tapped row, used to pick the list element.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    adapter.notifyDataSetChanged();
                    // The adapter was built from headListBeanList, so adapter positions index
                    // directly into it.
                    invoiceHeaderCallBack.OnItemClick(headListBeanList.get(position));
                    shareDialog.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    return false;
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

        } else {//无数据
            btnHeader.setText("添加常用发票抬头");
            recyclerView.setVisibility(View.GONE);
            tvNone.setVisibility(View.VISIBLE);
            isAddHead = true;
        }
        // Copied into a final local because the anonymous listener can capture only effectively
        // final variables, and isAddHead is reassigned above.
        boolean finalIsAddHead = isAddHead;
        btnHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                invoiceHeaderCallBack.OnBtnok(v, finalIsAddHead);
                shareDialog.dismiss();
            }
        });
        // The close icon dismisses without any callback.
        shareDialog.findViewById(R.id.iv_invoice_header_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();

            }
        });
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Static example popup with no listeners; it closes only through an outside tap or back.
     */
    public static void showInvoiceExamplesDialog(Context context) {
        final Dialog shareDialog = new Dialog(context, R.style.NoBgDialog);
        shareDialog.setContentView(R.layout.dialog_invoice_examples);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);// 居中显示
        window.setWindowAnimations(R.style.dialogstyle);//设置对话框的样式风格
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }


    /**
     * Sends a WeChat webpage share. flag is the SendMessageToWX.Req scene constant (Timeline or
     * Session). Empty title, description and URL fall back to defaults, and a null image falls
     * back to the app logo.
     */
    public static void shareWX(Context context, int flag, String shareTitle, String shareDesc, Bitmap shareImg, String shareUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The default URL is set first and replaced only when shareUrl is non-empty.
        webpage.webpageUrl = APP_DOWNLOAD_URL;
        if (!TextUtils.isEmpty(shareUrl))
            webpage.webpageUrl = shareUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDesc;
        // 这里替换一张自己工程里的图片资源

        Bitmap thumb=null;
        // bmpToByteArray recycles whatever it is given, so a non-null image is copied first; that
        // way the caller's bitmap stays usable after sharing.
        if(shareImg==null){
             thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }else{
             thumb = shareImg.copy(shareImg.getConfig(), true);
        }


        // Empty titles and descriptions get the same fallback text.
        if (TextUtils.isEmpty(msg.title))
            msg.title = "示例应用";
        if (TextUtils.isEmpty(msg.description))
            msg.description = "示例应用";
        // The thumbnail bytes are compressed toward the 32 KB limit, and the thumb bitmap is
        // recycled in the process.
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request a distinct transaction string made of "webpage" plus the current
        // milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        // Delivery goes through the API object held by MyApplication; the result of sendReq is not
        // checked.
        MyApplication.getApi().sendReq(req);
    }
    /**
     * Prefixes the current millisecond count with type. For example, type "webpage" at 1234 ms
     * gives "webpage1234", and a null type gives just "1234".
     */
    public static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) :type + System.currentTimeMillis();
    }
    /**
     * Encodes bmp as JPEG, lowering quality in steps of 10 while the output exceeds IMAGE_SIZE.
     * For example, a 50 KB result at quality 100 is retried at 90, then 80, and so on. It stops at
     * the first size of 32768 bytes or less, or at quality 10, so there are at most 9 retries and
     * the result can still be larger than the limit.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // Tracks the quality of the bytes currently in output; the loop condition checks
        // curQuality != 10, so the steps of 10 must land exactly on 10.
        int curQuality = 100; // 图片当前质量值
        // 若当前图片大小大于32K，则降低质量后再压缩图片
        while (output.toByteArray().length > IMAGE_SIZE && curQuality != 10) {
            // The stream is reset before each retry so that only the latest encoding remains in
            // output.
            output.reset();
            curQuality -= 10;// 每次质量递减值
            // 以当前图片的质量值压缩图片
            bmp.compress(Bitmap.CompressFormat.JPEG, curQuality, output);
        }
        // Recycling must come after the loop, because every retry compresses bmp again.
        if (needRecycle) {
            bmp.recycle();
        }
        // The bytes are copied out before close; closing a ByteArrayOutputStream does not affect
        // data already taken from it.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e ) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Builds the integral bottom sheet but does not show it or attach listeners; the caller wires
     * its views and calls show().
     */
    public static Dialog getIntegralDialog(Context context){
        final Dialog shareDialog = new Dialog(context, R.style.NoBgDialog);
        shareDialog.setContentView(R.layout.dialog_show_integral_pay);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部显示
        window.setWindowAnimations(R.style.dialogstyle);//设置对话框的样式风格
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        shareDialog.setCanceledOnTouchOutside(true);
        return shareDialog;
    }

    /**
     * url is passed to loadUrl. The title goes into tv41.
     */
    public static void showVipRulelDialog(String title, Context context, String url) {
        // Centered popup sized to its content; only its button or an outside tap closes it.
        final Dialog shareDialog = new Dialog(context, R.style.NoBgDialog);
        shareDialog.setContentView(R.layout.dialog_vip_rules);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);// 居中显示
        window.setWindowAnimations(R.style.dialogstyle);//设置对话框的样式风格
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        DKWebView webView = (DKWebView) shareDialog.findViewById(R.id.webView_vip_rules);

        TextView tvContent = (TextView) shareDialog.findViewById(R.id.tv41);
        tvContent.setText(title);
        webView.loadUrl(url);
        shareDialog.findViewById(R.id.btn_vip_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Bottom sheet 500 dp tall. type 1 shows the question title and body; type 2 shows the support
     * reply and its time. Any other type skips both branches and leaves the layout's defaults.
     * Dismissing it disposes the shared mDisposable.
     */
    public static void showHelpProblemDetailDialog(int type , Context context, String title, String replyContent, String replyTime, List<String> app_img_list) {
        //type =1 反馈详情  tpe=2查看回复
        final Dialog shareDialog = new Dialog(context, R.style.NoBgDialog);
        shareDialog.setContentView(R.layout.dialog_help_problem_detail);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部显示
        window.setWindowAnimations(R.style.dialogstyle2);//设置对话框的样式风格
        // UIUtil.Dp2Px converts the fixed 500 dp height to pixels for this device.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.Dp2Px(context, 500));

        LinearLayout layoutDetail =(LinearLayout) shareDialog.findViewById(R.id.layout_help_detali);
        TextView tvKefu =(TextView) shareDialog.findViewById(R.id.rich_help_kefu);
        TextView tvDetailContent =(TextView) shareDialog.findViewById(R.id.tv_help_detail_content);
        TextView tvTitle =(TextView) shareDialog.findViewById(R.id.tv_help_title);
        RecyclerView picRecycler = shareDialog.findViewById(R.id.pic_img);
        LinearLayout layoutReply = (LinearLayout) shareDialog.findViewById(R.id.linear_reply);
        TextView tvTime = (TextView) shareDialog.findViewById(R.id.tv_time);

        // A null or empty image list hides the picture list; otherwise each URL gets one row.
        if (app_img_list!=null&&app_img_list.size()>0){
            picRecycler.setVisibility(View.VISIBLE);
            NetPicUtil netPicUtil = new NetPicUtil();
            SignleItemTypeAdapter<String> imgAdapter = new SignleItemTypeAdapter<String>(context, R.layout.adapter_img, app_img_list) {
                @Override
                protected void convert(ViewHolder holder, String listBean, int position) {
                    ImageView imgView = holder.getView(R.id.img);
                    // Loads from app_img_list by position; that is the same element as listBean,
                    // because the adapter was built from that list.
                    netPicUtil.display(imgView, app_img_list.get(position));
                }

                @Override
                protected boolean isEnabled(int viewType) {
                    return true;
                }

                @Override
                public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

                }
            };
            picRecycler.setLayoutManager( new LinearLayoutManager( context ));
            picRecycler.setAdapter(imgAdapter);
        }else{
            picRecycler.setVisibility(View.GONE);
        }

        // For type 1, only the detail block is shown and the reply block is hidden.
        if(type==1){
            tvTitle.setText("问题详情");
            layoutDetail.setVisibility(View.VISIBLE);
            layoutReply.setVisibility(View.GONE);
            TextView tvContent = (TextView) shareDialog.findViewById(R.id.tv_help_detail_title);
            tvContent.setText(title);
            tvDetailContent.setText(replyContent);
        }else if(type==2){
            // replyTime is parsed by DateUtil.getDate and reformatted as "yyyy-MM-dd HH:mm"; an
            // empty value leaves the time view unchanged.
            if(!TextUtils.isEmpty(replyTime)){
                tvTime.setText(DateUtil.dateStr(DateUtil.getDate(replyTime),"yyyy-MM-dd HH:mm"));
            }
            tvTitle.setText("联系客服");
            layoutDetail.setVisibility(View.GONE);
            // For type 2, the reply view is hidden when there is no reply text, so no empty bubble
            // appears.
            if(TextUtils.isEmpty(replyContent)){
                tvKefu.setVisibility(View.GONE);
            }else {
                tvKefu.setVisibility(View.VISIBLE);
                tvKefu.setText(replyContent);
            }
        }
        shareDialog.findViewById(R.id.iv_help_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // On any dismiss, including back, an outside tap or the back icon, this disposes the
        // latest showDataSync subscription, so no further rich-text pieces are added. It acts on
        // whichever subscription was stored last, not on one tied to this dialog.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mDisposable!=null&&!mDisposable.isDisposed()){
                    mDisposable.dispose();
                }
            }
        });
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }
    /**
     * Holds the most recent showDataSync subscription; each new call overwrites it.
     */
    static Disposable mDisposable;
    /**
     * Splits html into text and image pieces on an io thread, then appends each piece to
     * rich_detail on the main thread in the order it was emitted. A null rich_detail drops every
     * piece without error.
     */
    public static void showDataSync(final String html, RichTextView rich_detail) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                showEditData(emitter, html);
            }
        })
                .subscribeOn(Schedulers.io())//订阅者
                .observeOn(AndroidSchedulers.mainThread())//观察者
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that the help-detail dialog can cancel the parse when it is
                        // dismissed.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            if (rich_detail != null) {
                                // A piece counts as an image only if it contains both "<img" and
                                // "src="; StringUtils.getImgSrc then pulls out the source for the
                                // image view.
                                if (text.contains("<img") && text.contains("src=")) {
                                    String imagePath = StringUtils.getImgSrc(text);
                                    // Using getLastIndex as the insert position appends, so views
                                    // follow the order of the HTML.
                                    rich_detail.addImageViewAtIndex(rich_detail.getLastIndex(), imagePath);

                                } else {
                                    rich_detail.addTextViewAtIndex(rich_detail.getLastIndex(), text);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure during splitting ends the stream and shows this toast;
                        // pieces already added stay in place.
                        ToastUtils.show("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 分析网页内容
     */
    private static void showEditData(ObservableEmitter<String> emitter, String html) {

        // Runs on the io scheduler: it emits each piece from StringUtils.cutStringByImgTag in list
        // order, then completes.
        try {
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // Turns a splitting failure into onError, which leads to the toast in showDataSync.
            emitter.onError(e);
        }
    }

    /**
     * Configures a dialog the caller has already created, as full screen at the bottom, and shows
     * it. Its content must contain emptyView and the four cloud-integral ids, because findViewById
     * returns null for a missing id and the setOnClickListener call would then throw.
     */
    public static void showCloudIntegralTimeDialog(Context context, Dialog shareDialog, CloudIntegralTimeCallBack cloudIntegralTimeCallBack) {
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部显示
        window.setWindowAnimations(R.style.dialogstyle);//设置对话框的样式风格
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Tapping the empty area dismisses the panel without any callback.
        shareDialog.findViewById(R.id.emptyView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareDialog.dismiss();
            }
        });

        // Date taps only notify the callback; picking the date and updating the view are left to
        // the caller.
        shareDialog.findViewById(R.id.tv_cloud_integral_startdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudIntegralTimeCallBack.OnStarTime(v);
            }
        });
        shareDialog.findViewById(R.id.tv_cloud_integral_enddate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudIntegralTimeCallBack.OnEndTime(v);
            }
        });
        // Reset keeps the panel open so the user can choose new values.
        shareDialog.findViewById(R.id.tv_dialog_cloud_integral_cance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudIntegralTimeCallBack.OnReset(v);
            }
        });
        // Confirm calls OnBtnok first and then dismisses.
        shareDialog.findViewById(R.id.tv_dialog_cloud_integral_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudIntegralTimeCallBack.OnBtnok(v);
                shareDialog.dismiss();
            }
        });


        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Same message as shareWX, with type as the scene: an empty url falls back to the default
     * page, a null bitmap to the app logo, and a given bitmap is copied before being recycled.
     */
    public static void shareWXUrl(Context context,int type, String mTitle, String mDesc, String url, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        if(TextUtils.isEmpty(url)){
            webpage.webpageUrl = APP_DOWNLOAD_URL;
        }else {
            webpage.webpageUrl = url;
        }

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title =mTitle;
        msg.description = mDesc;
        // 这里替换一张自己工程里的图片资源

        Bitmap thumb=null;
        if(bitmap==null){
            thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }else{
            thumb = bitmap.copy(bitmap.getConfig(), true);
        }


        if (TextUtils.isEmpty(msg.title))
            msg.title = "示例应用";
        if (TextUtils.isEmpty(msg.description))
            msg.description = "示例应用";
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        MyApplication.getApi().sendReq(req);
    }
}
