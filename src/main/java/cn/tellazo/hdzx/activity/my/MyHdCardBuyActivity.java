/*
 * Runs the purchase screen for a membership card. The card can be bought with cash through WeChat,
 * Alipay or UnionPay, with the price optionally reduced by points, or it can be exchanged for
 * points outright. Each onResume requests the card data, and onSuccess stores it and fills the
 * price and expiry views through initCard. Index 0 of the card list is used as the cash offer and
 * index 1 as the points offer. Every purchase goes through getPayInfo, which sets requestType so
 * that onSuccess and onError take the buy-card branch. A cash reply launches a web or UnionPay
 * payment and keeps outtradeno, which the next onResume polls for the order status.
 */
package cn.tellazo.hdzx.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.dialog.PayDialog;
import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.DateUtil;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.model.HanDeKaUserInfoBean;
import cn.tellazo.hdzx.model.MyHanDeKaDataBean;
import cn.tellazo.hdzx.model.MyHanDeKaInfoBean;
import cn.tellazo.hdzx.model.WebPayBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.unionpay.UPPayAssistEx;
import com.weilu.pay.api.RxWxPay;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refresh and load-more are switched off. The requestType value set before each request decides
 * which branch onSuccess and onError take for the reply.
 */
public class MyHdCardBuyActivity extends BaseRefreshActivity {

    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.layout02)
    LinearLayout layout02;
    @ViewInject(R.id.layout_myhd_card_paytime)
    LinearLayout layout_myhd_card_paytime;
    @ViewInject(R.id.tv_card_price)
    TextView tvCardPrice;
    @ViewInject(R.id.tv_integral)
    TextView tvIntegral;
    @ViewInject(R.id.tv_money)
    TextView tvMoney;
    @ViewInject(R.id.tv_price)
    TextView tvPrice;
    @ViewInject(R.id.tv_myhd_card_time)
    TextView tvMyHdCardTime;
    @ViewInject(R.id.tv_total_integral)
    TextView tvTotalIntegral;
    @ViewInject(R.id.iv_wechat_pay)
    ImageView iv_wechat_pay;//微信
    @ViewInject(R.id.iv_ali_pay)
    ImageView iv_ali_pay;//支付宝
    @ViewInject(R.id.iv_bank_pay)
    ImageView iv_bank_pay;//银联

    /**
     * Main-screen row showing the points deduction as "-¥N", or the 请选择 placeholder when no
     * deduction is chosen.
     */
    @ViewInject(R.id.tv_integral_num)
    TextView tv_integral_num;
    private TextView tvTotalIntegralNum;
    /**
     * True after the points-exchange tab is tapped. The pay button then asks for a password for
     * offer 1's points price, and onSuccess treats the buy reply as a points result instead of
     * launching a payment.
     */
    private boolean isExchange = false;
    private MyHanDeKaDataBean myHanDeKaDataBean;
    private List<MyHanDeKaInfoBean> mMyHanDeKaInfoBeans;
    /**
     * Also sent as pay_type in both the buy request and the order-status poll, and it picks the
     * launch branch in onSuccess.
     */
    private int payType = 1;//1 微信， 2 支付宝，3 银联全渠道
    private PayDialog payDialog;
    /**
     * Set only from a cash buy reply. While it is non-empty, each onResume asks the server for
     * that order's status.
     */
    private String outtradeno;
    private Dialog showIntegralDialog;
    private EditText etIntegralNum;
    private Button btnDeter;
    /**
     * Upper bound that the points text watcher clamps the entered number to.
     */
    private int totalIntegralNum = 0;//积分总数变量
    /**
     * Set by getPayInfo: true when a non-empty password was sent. This makes onSuccess show the
     * points result page instead of starting a payment.
     */
    private boolean useIntegralPay = false;
    /**
     * Cash price of offer 0, set by initCard and by the cash tab. It must be loaded before the
     * points watcher or the pay button run, because both compare against it.
     */
    private BigDecimal orderAmount;//订单金额
    /**
     * Points chosen in the dialog. One point is subtracted as one yuan: a price of 199 with 50
     * points shows ¥149.
     */
    private BigDecimal integralNumBigdecimal = new BigDecimal(0);//积分数量


    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_hd_card_buy;
    }

    /**
     * No refresh layout is supplied, so the empty onRefresh and onLoadMore overrides have nothing
     * to react to.
     */
    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    /**
     * Left empty because the card data is requested in onResume, so it reloads every time the
     * screen comes back.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        initStatusBar(false);
        titleBarTitle.setText("我的涵德卡");
        titleBarTitle.setTextSize(18);
        titleBarTitle.setTextColor(Color.parseColor("#FFFFFF"));
        backBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_titlebar_back_white));

        // Once the password is complete, the dialog is dismissed and cleared before the buy
        // request is sent, so a later opening starts with empty input.
        payDialog = new PayDialog(this, new PayDialog.PayInterface() {
            @Override
            public void Payfinish(String password) {
                payDialog.dismiss();
                payDialog.clearInput();
                getPayInfo(password);
            }
        });

        initIntegralDialog();
    }

    /**
     * 初始化积分dialog
     */
    private void initIntegralDialog() {
        // These ids live in the dialog's own layout, so they are looked up on the dialog and not
        // on the activity.
        showIntegralDialog = PopupDialogUtil.getIntegralDialog(this);
        etIntegralNum = showIntegralDialog.findViewById(R.id.et_input_integral);
        tvTotalIntegralNum = showIntegralDialog.findViewById(R.id.tv_integral_num);
        btnDeter = showIntegralDialog.findViewById(R.id.btn_deter);

        btnDeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputIntegral = etIntegralNum.getText().toString();
                // Reset to zero first, so confirming an empty field drops any earlier deduction.
                integralNumBigdecimal = new BigDecimal(0);
                if (!TextUtils.isEmpty(inputIntegral)) {
                    integralNumBigdecimal = new BigDecimal(inputIntegral);
                    tv_integral_num.setText("-¥" + inputIntegral);
                    // For example, an input of 30 on an order of 100 shows "-¥30" and "¥70". A
                    // zero input then puts back the placeholder, and the price shows in full.
                    tvPrice.setText("¥" + orderAmount.subtract(integralNumBigdecimal).toPlainString());
                    if (integralNumBigdecimal.compareTo(BigDecimal.ZERO) <= 0) {
                        tv_integral_num.setText("请选择");
                    }
                } else {
                    tv_integral_num.setText("请选择");
                }

                showIntegralDialog.dismiss();
            }
        });

        etIntegralNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the typed value in a fixed order: to the order amount, then to the user's
                // total points, then to at least zero. Example: orderAmount 99.5, typed 120, total
                // 80 gives 99 and then 80. An empty field becomes "0".
                int integralNum = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    integralNum = Integer.parseInt(s.toString());
                }

                // compareTo returns -1 here when the order amount is smaller than the typed
                // points.
                int retCompare = orderAmount.compareTo(new BigDecimal(integralNum));
                if (retCompare == -1) {
                    show("使用积分数不可以超过支付价格");
                    integralNum = orderAmount.intValue();
                }

                if (integralNum > totalIntegralNum) {
                    integralNum = totalIntegralNum;
                }

                if (integralNum < 0) {
                    integralNum = 0;
                }

                // The listener is detached while the clamped value is written back, because
                // setText would otherwise call afterTextChanged again without end. The cursor is
                // then moved to the end.
                etIntegralNum.removeTextChangedListener(this);
                etIntegralNum.setText(String.valueOf(integralNum));
                etIntegralNum.setSelection(etIntegralNum.getText().length());
                etIntegralNum.addTextChangedListener(this);
            }
        });
    }

    /**
     * Reloads the card data on every return. If a cash order is pending, it posts outtradeno and
     * payType to the order-status endpoint. When order_state is "10", it shows a success toast and
     * closes the screen. A missing field only prints the JSONException and leaves the screen open.
     * outtradeno is kept, so each later resume queries again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        requestMyHD();


        if (!TextUtils.isEmpty(outtradeno)) {
            HashMap map = new HashMap();
            map.put("outtradeno", outtradeno);
            map.put("pay_type", "" + payType);
            requestType = Constant.API_Get_Order_Status;
            HttpPostHelper.httpPost(this, Constant.API_Get_Order_Status, new DialogHttpCallBack(this) {
                @Override
                public void successCallBack(String data) {
                    super.successCallBack(data);
                    try {
                        if (data != null) {
                            String payStatus = new JSONObject(data).getString("order_state");
                            if ("10".equals(payStatus)) {
                                ToastUtils.show("支付成功");
                                MyHdCardBuyActivity.this.finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, map);
        }
    }

    /**
     * Fills the cash view from offer 0 and needs that entry to exist. The shown price is
     * orderAmount minus the current deduction, so a deduction chosen before a reload is still
     * applied. For expiry, a user with is_card 1 sees their own card_end_time and the payment-time
     * row. Otherwise the offer's end time is shown and that row is hidden.
     */
    private void initCard() {
        if (mMyHanDeKaInfoBeans != null) {
            MyHanDeKaInfoBean info = mMyHanDeKaInfoBeans.get(0);
            tvCardPrice.setText("¥" + info.getPrice());


            HanDeKaUserInfoBean userInfoBean = myHanDeKaDataBean.getUser_info();
            if (userInfoBean != null) {
                tvTotalIntegral.setText("总积分：" + myHanDeKaDataBean.getUser_info().getCloud_integral());
            }

            //创建用于存储支付金额的变量
            orderAmount = new BigDecimal(info.getPrice());
            String price = integralNumBigdecimal.toPlainString();
            if (!TextUtils.isEmpty(price)) {
                tvPrice.setText("¥" + orderAmount.subtract(new BigDecimal(price)).toPlainString());
            } else {
                tvCardPrice.setText("¥" + info.getPrice());
            }

            HanDeKaUserInfoBean user_info1 = myHanDeKaDataBean.getUser_info();
            if (user_info1 != null) {
                if (user_info1.getIs_card() == 1) {
                    String endTimeString = DateUtil.dateStr(DateUtil.dateStr15(user_info1.getCard_end_time()), "yyyy年MM月dd日");
                    tvMyHdCardTime.setText(endTimeString + "到期");
                    layout_myhd_card_paytime.setVisibility(View.VISIBLE);
                } else {
                    tvMyHdCardTime.setText(DateUtil.dateStr(DateUtil.getDate(info.getCardEndTime()), "yyyy年MM月dd日") + "到期");
                    layout_myhd_card_paytime.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Click handler bound through xUtils annotations, dispatched by view id.
     */
    @OnClick({R.id.backBtn, R.id.tv_integral, R.id.tv_money, R.id.tv_pay, R.id.iv_wechat_pay, R.id.iv_ali_pay, R.id.iv_bank_pay})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            // Shows the points offer (index 1) with its price in points and the user's total
            // points, and hides layout02. orderAmount and the chosen deduction are left unchanged.
            case R.id.tv_integral://积分兑换
                isExchange = true;
                tvIntegral.setBackgroundResource(R.drawable.button_color_e3bb8d_radius_4);
                tvIntegral.setTextColor(Color.WHITE);
                tvMoney.setBackgroundResource(R.drawable.button_color_ffffff_radius_4);
                tvMoney.setTextColor(ContextCompat.getColor(this, R.color.color002A60));
                tvTotalIntegral.setVisibility(View.VISIBLE);
                layout02.setVisibility(View.GONE);
                MyHanDeKaInfoBean mMyHanDeKaInfoBean1 = mMyHanDeKaInfoBeans.get(1);
                tvCardPrice.setText(mMyHanDeKaInfoBean1.getPrice() + "积分");
                tvPrice.setText(mMyHanDeKaInfoBean1.getPrice() + "积分");
                HanDeKaUserInfoBean user_info1 = myHanDeKaDataBean.getUser_info();
                if (user_info1 != null) {
                    if (user_info1.getIs_card() == 1) {
                        String endTimeString = DateUtil.dateStr(DateUtil.dateStr15(user_info1.getCard_end_time()), "yyyy年MM月dd日");
                        tvMyHdCardTime.setText(endTimeString + "到期");
                        layout_myhd_card_paytime.setVisibility(View.VISIBLE);
                    } else {
                        tvMyHdCardTime.setText(DateUtil.dateStr(DateUtil.getDate(mMyHanDeKaInfoBean1.getCardEndTime()), "yyyy年MM月dd日") + "到期");
                        layout_myhd_card_paytime.setVisibility(View.GONE);
                    }
                }
                break;
            // Returns to the cash offer. orderAmount is reset to offer 0's price, and both price
            // labels show that full price without any deduction.
            case R.id.tv_money://人民币购买
                isExchange = false;
                tvMoney.setBackgroundResource(R.drawable.button_color_e3bb8d_radius_4);
                tvMoney.setTextColor(Color.WHITE);
                tvIntegral.setBackgroundResource(R.drawable.button_color_ffffff_radius_4);
                tvIntegral.setTextColor(ContextCompat.getColor(this, R.color.color002A60));
                tvTotalIntegral.setVisibility(View.INVISIBLE);
                layout02.setVisibility(View.VISIBLE);
                MyHanDeKaInfoBean mMyHanDeKaInfoBean = mMyHanDeKaInfoBeans.get(0);
                HanDeKaUserInfoBean user_info = myHanDeKaDataBean.getUser_info();
                if (user_info != null) {
                    if (user_info.getIs_card() == 1) {
                        String endTimeString = DateUtil.dateStr(DateUtil.dateStr15(user_info.getCard_end_time()), "yyyy年MM月dd日");
                        tvMyHdCardTime.setText(endTimeString + "到期");
                        layout_myhd_card_paytime.setVisibility(View.VISIBLE);
                    } else {
                        tvMyHdCardTime.setText(DateUtil.dateStr(DateUtil.getDate(mMyHanDeKaInfoBean.getCardEndTime()), "yyyy年MM月dd日") + "到期");
                        layout_myhd_card_paytime.setVisibility(View.GONE);
                    }
                }
                tvCardPrice.setText("¥" + mMyHanDeKaInfoBean.getPrice());
                tvPrice.setText("¥" + mMyHanDeKaInfoBean.getPrice());
                orderAmount = new BigDecimal(mMyHanDeKaInfoBean.getPrice());
                break;

            // Exchange mode always asks for a password. In cash mode the deduction is compared
            // with orderAmount. If the two are equal, the points cover the whole price and the
            // password dialog opens. Example: with an order of 100, 100 points shows "100积分",
            // while 30 points sends a cash request with cloud_integral 30.
            case R.id.tv_pay://支付
                if (isExchange) {//兑换
                    MyHanDeKaInfoBean mMyHanDeKaInfoBean2 = mMyHanDeKaInfoBeans.get(1);
                    payDialog.setContent(mMyHanDeKaInfoBean2.getPrice() + "积分");
                    payDialog.show();
                } else {//使用积分优惠

                    String retInteragelNum = integralNumBigdecimal.toPlainString();
                    // An empty string is treated as zero points.
                    if (TextUtils.isEmpty(retInteragelNum)) {
                        retInteragelNum = "0";
                    }

                    BigDecimal integralBigdecimal = new BigDecimal(retInteragelNum);
                    int retCompare = integralBigdecimal.compareTo(orderAmount);
                    if (retCompare == 0) {//-1小，1大，0相等
                        payDialog.setContent(integralBigdecimal.intValue() + "积分");
                        payDialog.show();
                    } else if (retCompare == 1) {//使用积分数不可以超过支付价格
                        show("使用积分数不可以超过支付价格");
                    } else {
                        getPayInfo("");
                    }
                }
                break;

            // Each payment icon stores its payType and redraws the three selection icons.
            case R.id.iv_wechat_pay://微信
                payType = 1;
                changePayType(payType);
                break;
            case R.id.iv_ali_pay://支付宝
                payType = 2;
                changePayType(payType);
                break;
            case R.id.iv_bank_pay://银联
                payType = 3;
                changePayType(payType);
                break;
        }
    }

    /**
     * Marks the chosen method as selected and the other two as unselected. Any value other than 1
     * to 3 leaves the icons as they are.
     */
    private void changePayType(int type) {
        switch (type) {
            case 1://微信
                iv_wechat_pay.setImageResource(R.mipmap.ic_invoice_select);
                iv_ali_pay.setImageResource(R.mipmap.ic_invoice_unselect);
                iv_bank_pay.setImageResource(R.mipmap.ic_invoice_unselect);
                break;
            case 2://支付宝
                iv_wechat_pay.setImageResource(R.mipmap.ic_invoice_unselect);
                iv_ali_pay.setImageResource(R.mipmap.ic_invoice_select);
                iv_bank_pay.setImageResource(R.mipmap.ic_invoice_unselect);
                break;
            case 3://银联全渠道
                iv_wechat_pay.setImageResource(R.mipmap.ic_invoice_unselect);
                iv_ali_pay.setImageResource(R.mipmap.ic_invoice_unselect);
                iv_bank_pay.setImageResource(R.mipmap.ic_invoice_select);
                break;

        }
    }

    /**
     * Sets requestType before posting, so onSuccess casts the reply to MyHanDeKaDataBean. No
     * parameters are sent.
     */
    private void requestMyHD() {
        requestType = Constant.API_SpecialColumn_My_HanDeKa;
        HashMap<String, String> map = new HashMap<>();
        sendRequestPost(new TypeToken<MyHanDeKaDataBean>() {
        }.getType(), Constant.API_SpecialColumn_My_HanDeKa, map);
        sendRequestPost(MyHanDeKaDataBean.class, Constant.API_SpecialColumn_My_HanDeKa, map);
    }

    /**
     * After the base teardown, calls onDestroy on RxWxPay's shared instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxWxPay.getInstance().onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * The reply is routed by requestType. Card data is stored and the views are refilled. A buy
     * reply either ends a points purchase or starts a cash payment.
     */
    @Override
    public void onSuccess(Object data) {
        if (requestType.equals(Constant.API_SpecialColumn_My_HanDeKa)) {//我的涵德卡
            myHanDeKaDataBean = (MyHanDeKaDataBean) data;
            if (myHanDeKaDataBean != null) {

                mMyHanDeKaInfoBeans = myHanDeKaDataBean.getCard_info();
                initCard();
            }
        } else if (Constant.API_SpecialColumn_My_HanDeKa_BuyCard.equals(requestType)) {//购买涵德卡

            //积分兑换
            if (isExchange || useIntegralPay) {

                Intent intent = new Intent(this, PayStatusActivity.class);
                intent.putExtra("status", true);
                MyHanDeKaInfoBean mMyHanDeKaInfoBean1 = mMyHanDeKaInfoBeans.get(1);

                if (useIntegralPay) {
                    intent.putExtra("msg", integralNumBigdecimal.toPlainString() + "积分");
                } else {
                    intent.putExtra("msg", mMyHanDeKaInfoBean1.getPrice() + "积分");
                }

                startActivity(intent);
                finish();

                return;
            }

            // For cash purchases the reply is a Map, because getPayInfo requests it with a Map
            // TypeToken. h5_pay_url and outtradeno are read for every method, and payData's shape
            // depends on payType.
            Map<String, Object> resultMap = (Map<String, Object>) data;
            String h5_pay_url = (String) resultMap.get("h5_pay_url");

            outtradeno = (String) resultMap.get("outtradeno");
            switch (payType) {
                case 1: {
                    // 微信
                    Map<String, Object> payData = (Map<String, Object>) resultMap.get("payData");
                    // WeChat: payData is a map, and its mweb_url goes to the web payment page.
                    WebViewActivity.startPay(this, h5_pay_url, new WebPayBean(payType,
                            (String) payData.get("mweb_url")));
                }
                break;

                case 2: {
                    // 支付宝
                    try {
                        String payData = (String) resultMap.get("payData");
                        // Alipay: payData is a string, passed on as Base64 of its UTF-8 bytes
                        // without line breaks. UTF-8 is always supported, so this catch is not
                        // reached in practice.
                        WebViewActivity.startPay(this, h5_pay_url, new WebPayBean(payType,
                                Base64.encodeToString(payData.getBytes("UTF-8"), Base64.NO_WRAP)));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;

                case 3: {
                    // 银联全渠道
                    Map<String, Object> payData = (Map<String, Object>) resultMap.get("payData");
                    // UnionPay: payData's outtradeno is passed as the transaction number to the
                    // UnionPay plugin, whose result returns through onActivityResult.
                    String tn = (String) payData.get("outtradeno");
                    UPPayAssistEx.startPay(this, null, null, tn, "01");
                }
                break;
            }
        }
    }

    /**
     * On a failed buy request, reloads the card data and opens PayStatusActivity marked as failed
     * with the server message. Unlike the success path, this screen stays open underneath.
     */
    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        if (requestType.equals(Constant.API_SpecialColumn_My_HanDeKa_BuyCard)) {//购买涵德卡
            requestMyHD();
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", false);
            MyHanDeKaInfoBean mMyHanDeKaInfoBean1 = mMyHanDeKaInfoBeans.get(1);
            intent.putExtra("msg", msg);
            startActivity(intent);
        }
    }

    /**
     * Sends the buy request. card_id is taken from offer 0 on every path, and pay_type is the
     * current method. An empty password means a cash purchase, while a non-empty one is sent as
     * paypwd and marks a points payment. cloud_integral is always sent and defaults to "0".
     */
    private void getPayInfo(String paypwd) {
        requestType = Constant.API_SpecialColumn_My_HanDeKa_BuyCard;
        HashMap<String, String> map = new HashMap<>();

        MyHanDeKaInfoBean mMyHanDeKaInfoBean = mMyHanDeKaInfoBeans.get(0);
        map.put("card_id", String.valueOf(mMyHanDeKaInfoBean.getId()));
        map.put("pay_type", String.valueOf(payType));

        //用于存储是否为支付调用
        if (TextUtils.isEmpty(paypwd)) {
            useIntegralPay = false;
        } else {
            map.put("paypwd", paypwd);
            useIntegralPay = true;
        }

        String integralNumStr = integralNumBigdecimal.toPlainString();
        if (TextUtils.isEmpty(integralNumStr)) {
            integralNumStr = "0";
        }

        map.put("cloud_integral", integralNumStr);

        sendRequestPost(new TypeToken<Map>() {
        }.getType(), Constant.API_SpecialColumn_My_HanDeKa_BuyCard, map);
    }


    /**
     * Hands every activity result to the UnionPay check, since the plugin's outcome is returned
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkUnionPayStatus(requestCode, resultCode, data);
    }

    /**
     * 接收银联支付结果
     */
    private void checkUnionPayStatus(int requestCode, int resultCode, Intent data) {
        // A result delivered without an Intent carries no pay_result, so nothing is read.
        if (data == null) {
            return;
        }
        // The plugin reports its outcome as the pay_result extra, compared against success, fail
        // and cancel.
        String str = data.getExtras().getString("pay_result");

        if (!str.equalsIgnoreCase("success") && !str.equalsIgnoreCase("fail")) {
            str.equalsIgnoreCase("cancel");
        }
    }
}
