/*
 * Builds and shows the app's modal pickers and custom dialogs, each from one static method that
 * takes the calling Activity and reports the user's choice through a CallBack or CallBackWithValue
 * listener. The wheel pickers (address, single option and date) share one look of colours, text
 * sizes and submit and cancel labels, and are shown before the method returns. The custom dialogs
 * create an AlertDialog, show it, then replace its content with an inflated layout on a
 * transparent background and wire their buttons to dismiss and run the callbacks. No state is kept
 * between calls; every dialog lives only in its own method's closures.
 */
package cn.tellazo.hdzx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.util.ConvertUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.adapter.CanelReasonSelectAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.model.IdNameBean;
import cn.tellazo.hdzx.model.ProvinceCityAreaBean;
import cn.tellazo.hdzx.model.UserOtherInfoBean;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogUtils {
    /**
     * No-argument listener run by a dialog button, image tap or dismissal; every caller checks it
     * for null first, so passing null just skips the notification.
     */
    public  interface CallBack {
        void run();
    }
    /**
     * Listener that receives the value the user picked, such as the address bean, the chosen
     * option or the selected reason text.
     */
    public  interface CallBackWithValue<T> {
        void run(T t);
    }



    /**
     * Shows a province, city and county wheel and, on submit, hands a ProvinceCityAreaBean with
     * the three names and ids to the callback. When datas is null the list is parsed with Gson
     * from the bundled city.json asset; if reading the asset throws IOException the picker is
     * built from an empty list instead.
     */
    public static void showCityAreaChoseDialog(Activity activity, ArrayList<Province> datas, CallBackWithValue<ProvinceCityAreaBean> callBackWithValue) {
        if (datas==null) {
            datas = new ArrayList<>();
            try {
                //解析数据
                String s = ConvertUtils.toString(activity.getAssets().open("city.json"));
                Type type = new TypeToken<ArrayList<Province>>() {
                }.getType();
                datas = new Gson().fromJson(s, type);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        AddressPicker picker = new AddressPicker(activity, datas);
        picker.setCanLoop(false);//不开启循环滚动
        picker.setHideProvince(false);
        picker.setTopLineColor(Color.parseColor("#E5E5E5"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#2E3E61"));
        picker.setSubmitText("确定");
        picker.setSubmitTextSize(15);
        picker.setCancelText("取消");
        picker.setCancelTextColor(Color.parseColor("#666666"));
        picker.setCancelTextSize(14);

        picker.setTextSize(15);
        picker.setTitleText("选择省市");
        picker.setTitleTextSize(16);

        picker.setHideCounty(false);
        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(Color.parseColor("#141414"));
        picker.setUnSelectedTextColor(Color.parseColor("#E0E0E0"));

        // The linkage listener fires once on submit with the three levels currently on the wheels;
        // the bean copies each level's name into province, city or area and its id into pid, cid
        // or aid.
        picker.setOnLinkageListener(new AddressPicker.OnLinkageListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (callBackWithValue != null) {
                    ProvinceCityAreaBean bean = new ProvinceCityAreaBean();
                    bean.province = province.getAreaName();
                    bean.pid = province.getAreaId();
                    bean.city = city.getAreaName();
                    bean.cid = city.getAreaId();
                    bean.area = county.getAreaName();
                    bean.aid = county.getAreaId();
                    callBackWithValue.run(bean);
                }
            }
        });
        picker.show();
    }


    /**
     * Shows a single-column wheel over the given options and passes the picked IdTitleBean
     * straight to the callback; the item is whatever the picker returns for the selected index.
     */
    public static void showTextSelectDialog(Activity activity, ArrayList<UserOtherInfoBean.IdTitleBean> options, CallBackWithValue<UserOtherInfoBean.IdTitleBean> callBackWithValue) {
        SinglePicker picker = new SinglePicker<>(activity, options);
        picker.setCanLoop(false);
        picker.setTopLineColor(Color.parseColor("#E5E5E5"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#2E3E61"));
        picker.setSubmitText("确定");
        picker.setSubmitTextSize(15);
        picker.setCancelText("取消");
        picker.setCancelTextColor(Color.parseColor("#666666"));
        picker.setCancelTextSize(14);

        picker.setTextSize(15);
        picker.setTitleText("");
        picker.setTitleTextSize(16);
        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(Color.parseColor("#141414"));
        picker.setUnSelectedTextColor(Color.parseColor("#E0E0E0"));
        picker.setOnItemPickListener(new OnItemPickListener<UserOtherInfoBean.IdTitleBean>() {
            @Override
            public void onItemPicked(int index, UserOtherInfoBean.IdTitleBean item) {
                if (callBackWithValue != null) {
                    callBackWithValue.run(item);
                }
            }
        });
        picker.show();
    }


    /**
     * Two-button confirmation dialog: the tip text plus left and right button labels, each button
     * dismissing the dialog before running its own optional callback. Because it is not
     * cancelable, back presses do nothing and one of the two buttons is the only way out.
     */
    public static void showCommomDialog(Activity act, String tip, String btnTextLeft, String textBtnTextRight, CallBack leftBtnCallback, CallBack rightBtnCallBack) {
        final Dialog dialog = new AlertDialog.Builder(act).create();//创建对话框
        final LinearLayout dialogLin = (LinearLayout) LayoutInflater.from(act)
                .inflate(R.layout.layout_common_dialog, null);
        // The dialog is shown before its content view is set, so the inflated layout replaces the
        // default AlertDialog content that the builder installs when the dialog is first created.
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(dialogLin);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textViewTip = dialogLin.findViewById(R.id.content);
        TextView cancelBtn = dialogLin.findViewById(R.id.cancle);
        TextView commfitBtn = dialogLin.findViewById(R.id.confirm);
        textViewTip.setText(tip);
        cancelBtn.setText(btnTextLeft);
        commfitBtn.setText(textBtnTextRight);
        cancelBtn.setOnClickListener(v -> {

            dialog.dismiss();
            if (leftBtnCallback != null) {
                leftBtnCallback.run();
            }

        });
        commfitBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (rightBtnCallBack != null) {
                rightBtnCallBack.run();
            }

        });
    }

    /**
     * Non-cancelable popup that loads an image from picUrl; the close button only dismisses, while
     * tapping the image dismisses and then runs the callback.
     */
    public static void showHomePagePopupDialog(Activity act, String picUrl, CallBack callBack) {
        final Dialog dialog = new AlertDialog.Builder(act).create();//创建对话框
        final RelativeLayout dialogLin = (RelativeLayout) LayoutInflater.from(act)
                .inflate(R.layout.layout_home_page_popup_dialog, null);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(dialogLin);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView picImageView = dialogLin.findViewById(R.id.pic);
        new NetPicUtil().display(picImageView, picUrl);
        ImageView closeWindowBtn = dialogLin.findViewById(R.id.closeBtn);
        closeWindowBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        picImageView.setOnClickListener(view -> {
            dialog.dismiss();
            if (callBack != null) {
                callBack.run();
            }

        });
    }

    /**
     * Lets the user pick one cancellation reason from reasonStringArray and returns its text to
     * rightBtnCallBack on confirm. Each string is wrapped in an IdNameBean paired with
     * ClassCancelReasonItemView so the multi-type adapter knows which row view to bind.
     */
    public static void showCancelReasonSelectDialog(Activity act, String leftBtnTip, CallBackWithValue<String> rightBtnCallBack, String[] reasonStringArray) {
        final Dialog dialog = new AlertDialog.Builder(act).create();//创建对话框
        final LinearLayout dialogLin = (LinearLayout) LayoutInflater.from(act)
                .inflate(R.layout.layout_cancle_reason_select_dialog, null);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(dialogLin);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textViewTip = dialogLin.findViewById(R.id.title);
        RecyclerView recyclerView = dialogLin.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<Pair<RecyclerViewItemViewEnum, Object>> dataList = new ArrayList<>();
        for (String item : reasonStringArray) {
            IdNameBean agreementBlock = new IdNameBean();
            agreementBlock.name = item;
            dataList.add(new Pair(RecyclerViewItemViewEnum.ClassCancelReasonItemView, agreementBlock));
        }
        CanelReasonSelectAdapter adapter = new CanelReasonSelectAdapter(act, dataList);
        // Single-selection is kept by hand: a tap clears selected on every bean, marks only the
        // tapped position, then refreshes the whole list so the old row loses its mark. Tapping
        // row 0 and then row 2 of three leaves only row 2 selected.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (Pair<RecyclerViewItemViewEnum, Object> item : adapter.getDatas()) {
                    ((IdNameBean) item.second).selected = false;
                }
                ((IdNameBean) adapter.getDatas().get(position).second).selected = true;
                adapter.notifyDataSetChanged();
            }

            // Returning true consumes long presses so they do not also count as a normal click.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        TextView cancelBtn = dialogLin.findViewById(R.id.cancle);
        TextView commfitBtn = dialogLin.findViewById(R.id.confirm);
        textViewTip.setText(leftBtnTip);
        // Cancel only dismisses; rightBtnCallBack is not called, so the caller hears nothing when
        // the user backs out.
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // On confirm the list is scanned and the name of the selected bean is passed on; with no
        // row tapped the callback receives an empty string, since value keeps its initial "".
        commfitBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (rightBtnCallBack != null) {
                String value = "";
                for (Pair<RecyclerViewItemViewEnum, Object> item : adapter.getDatas()) {
                    if (((IdNameBean) item.second).selected) {
                        value = ((IdNameBean) item.second).name;
                    }
                }
                rightBtnCallBack.run(value);
            }
        });
    }


    /**
     * Shows uniqueCode as a QR image 210dp wide, converted to pixels for this screen, and returns
     * the dialog so the caller can dismiss it later. If encoding throws WriterException a toast is
     * shown and the image stays empty while the dialog remains open.
     */
    public static Dialog showQRCodePicDialog(Activity act, String uniqueCode, CallBack callBack) {
        final Dialog dialog = new AlertDialog.Builder(act).create();//创建对话框
        final LinearLayout dialogLin = (LinearLayout) LayoutInflater.from(act)
                .inflate(R.layout.layout_class_checkin_code_pic_dialog, null);
        dialog.show();
        // Cancelable, so back or an outside touch also closes it, and each of those paths reaches
        // the dismiss listener below.
        dialog.setCancelable(true);
        dialog.getWindow().setContentView(dialogLin);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView qrCodePicImageView = dialogLin.findViewById(R.id.pic);

        try {

            qrCodePicImageView.setImageBitmap(EncodingHandler.createQRCode(uniqueCode, UIUtil.Dp2Px(act, 210.0F)));
        } catch (WriterException e) {
            e.printStackTrace();
            ToastUtils.show("生成二维码失败");
        }

        // The callback is bound to dismissal rather than to a button, so it runs however the
        // dialog closes, including a dismiss() from the returned reference.
        dialog.setOnDismissListener(dialogInterface -> {
            if (callBack != null) {
                callBack.run();
            }
        });
        return dialog;
    }

    /**
     * Shows the scan-success layout with no buttons wired here; the dialog closes by back, an
     * outside touch or the caller dismissing the returned reference, and each of these runs the
     * callback.
     */
    public static Dialog showQRCodeScanSuccessPicDialog(Activity act, CallBack callBack) {
        final Dialog dialog = new AlertDialog.Builder(act).create();//创建对话框
        final LinearLayout dialogLin = (LinearLayout) LayoutInflater.from(act)
                .inflate(R.layout.layout_class_checkin_code_scan_success_dialog, null);
        dialog.show();
        dialog.setCancelable(true);
        dialog.getWindow().setContentView(dialogLin);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setOnDismissListener(dialogInterface -> {
            if (callBack != null) {
                callBack.run();
            }
        });
        return dialog;
    }

    /**
     * Shows a date wheel spanning January 1 forty years before the current year to December 31 of
     * the current year, starting on January 1 of the current year. If the current year is Y, the
     * range is Y-40-01-01 to Y-12-31. The picker is returned after show() so the caller can attach
     * its own pick listener.
     */
    public static DatePicker showDatePicker(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(activity);
        picker.setRangeStart(calendar.get(Calendar.YEAR) - 40, 1, 1);
        picker.setRangeEnd(calendar.get(Calendar.YEAR), 12, 31);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), 1, 1);

        picker.setCanLoop(false);//不开启循环滚动
        picker.setTopLineColor(Color.parseColor("#E5E5E5"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#2E3E61"));
        picker.setSubmitText("确定");
        picker.setSubmitTextSize(15);
        picker.setCancelText("取消");
        picker.setCancelTextColor(Color.parseColor("#666666"));
        picker.setCancelTextSize(14);
        picker.setTextSize(15);
        picker.setTitleText("");
        picker.setTitleTextSize(16);

        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(Color.parseColor("#141414"));
        picker.setUnSelectedTextColor(Color.parseColor("#E0E0E0"));
        picker.show();
        return picker;
    }

    /**
     * Variant whose bounds come from yyyy-MM-dd style strings. The three dash-separated parts are
     * read as year, month and day with Integer.parseInt, so a non-empty value with fewer than
     * three parts or a non-numeric part throws before the picker is shown.
     */
    public static DatePicker showDatePicker(Activity activity, String initDate, String endDate) {
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(activity);
        if (!TextUtils.isEmpty(initDate)) {
            String[] date = initDate.split("-");
            int startYear = Integer.parseInt(date[0]);
            int startMonth = Integer.parseInt(date[1]);
            int startdayOfMonth = Integer.parseInt(date[2]);

            picker.setRangeStart(startYear, startMonth, startdayOfMonth);
            picker.setRangeStart(startYear, startMonth, startdayOfMonth);

        } else {
            // Without initDate the start falls back to January 1 forty years back, as in the
            // no-argument overload.
            picker.setRangeStart(calendar.get(Calendar.YEAR) - 40, 1, 1);
        }


        // An endDate both caps the range and becomes the initial selection, so a picker given
        // "2000-5-6" as the end opens on that day.
        if (!TextUtils.isEmpty(endDate)) {
            String[] date = endDate.split("-");
            int endYear = Integer.parseInt(date[0]);
            int endMonth = Integer.parseInt(date[1]);
            int enddayOfMonth = Integer.parseInt(date[2]);
            picker.setRangeEnd(endYear, endMonth, enddayOfMonth);
            picker.setSelectedItem(endYear, endMonth, enddayOfMonth);
        } else {
            picker.setRangeEnd(calendar.get(Calendar.YEAR), 12, 31);
            // With no endDate the range ends on December 31 of the current year, and the wheel
            // opens on initDate when present, otherwise on January 1 of the current year.
            if (!TextUtils.isEmpty(initDate)) {
                String[] date = initDate.split("-");
                picker.setSelectedItem(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
            } else {
                picker.setSelectedItem(calendar.get(Calendar.YEAR), 1, 1);
            }
        }

        picker.setWeightEnable(true);
        picker.setCanLoop(false);//不开启循环滚动
        picker.setTopLineColor(Color.parseColor("#E5E5E5"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#2E3E61"));
        picker.setSubmitText("确定");
        picker.setSubmitTextSize(15);
        picker.setCancelText("取消");
        picker.setCancelTextColor(Color.parseColor("#666666"));
        picker.setCancelTextSize(14);
        picker.setTextSize(15);
        picker.setTitleText("");
        picker.setTitleTextSize(16);

        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(Color.parseColor("#141414"));
        picker.setUnSelectedTextColor(Color.parseColor("#E0E0E0"));
        picker.show();
        return picker;
    }


    /**
     * Non-cancelable agreement dialog: a web page body, agree and cancel buttons, a close icon,
     * and two links that open agreement pages. Each button runs its optional callback before
     * dismissing, and an empty cancelBtnMsg hides the cancel button entirely.
     */
    public static void showLawRightDialog(Activity act, String dialogMsg, String verifyurl,
                                          String agreeBtnMsg, String cancelBtnMsg,
                                          CallBack agreeBtnCallBack, CallBack cancelBtnCallBack, CallBack closeBtnCallBack) {
        final Dialog dialog = new AlertDialog.Builder(act).create();//创建对话框
        final LinearLayout dialogLin = (LinearLayout) LayoutInflater.from(act)
                .inflate(R.layout.layout_custom_law_rights_dialog, null);
        // Both outside touches and back presses are blocked, so only the agree, cancel or close
        // controls end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(dialogLin);
        WebView webView = dialogLin.findViewById(R.id.webview);
        TextView dialogMsgTextView = dialogLin.findViewById(R.id.title);
        TextView agreeBtn = dialogLin.findViewById(R.id.agreeBtn);
        TextView cancelBtn = dialogLin.findViewById(R.id.cancelBtn);
        agreeBtn.setText(agreeBtnMsg);
        cancelBtn.setText(cancelBtnMsg);
        cancelBtn.setVisibility(TextUtils.isEmpty(cancelBtnMsg) ? View.GONE : View.VISIBLE);


        agreeBtn.setOnClickListener(v -> {
            if (agreeBtnCallBack != null) {
                agreeBtnCallBack.run();
            }
            dialog.dismiss();
        });

        cancelBtn.setOnClickListener(v -> {
            if (cancelBtnCallBack != null) {
                cancelBtnCallBack.run();
            }
            dialog.dismiss();
        });


        TextView toYongHuAgreement = dialogLin.findViewById(R.id.YongHu);
        TextView toYinSiAgreement = dialogLin.findViewById(R.id.YinSi);
        // Opens WebViewActivity with title, url and showTitleBar extras; the dialog stays open
        // underneath, so the user returns to it after reading.
        toYongHuAgreement.setOnClickListener(view -> {

            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            bundle.putString("url", Constant.URL_RICH_TEXT + "yhxy");
            bundle.putBoolean("showTitleBar", true);

            Intent intent = new Intent(act, WebViewActivity.class);
            intent.putExtras(bundle);
            view.getContext().startActivity(intent);
        });

        toYinSiAgreement.setOnClickListener(view -> {

            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            bundle.putString("url", Constant.URL_RICH_TEXT + "yinsi");
            bundle.putBoolean("showTitleBar", true);
            Intent intent = new Intent(act, WebViewActivity.class);
            intent.putExtras(bundle);
            view.getContext().startActivity(intent);
        });


        // verifyurl overrides the page in the embedded WebView; when it is null or empty a fixed
        // page under Constant.URL_RICH_TEXT is loaded instead.
        if (TextUtils.isEmpty(verifyurl))
            webView.loadUrl(Constant.URL_RICH_TEXT + "yhzcxy");
        else
            webView.loadUrl(verifyurl);

        dialogMsgTextView.setText(dialogMsg);
        ImageView closeBtn = dialogLin.findViewById(R.id.closeBtn);
        // The close icon has its own callback, separate from cancel, so callers can tell
        // dismissing by the icon apart from declining with the cancel button.
        closeBtn.setOnClickListener(v -> {
            if (closeBtnCallBack != null) {
                closeBtnCallBack.run();
            }
            dialog.dismiss();
        });
    }
}
