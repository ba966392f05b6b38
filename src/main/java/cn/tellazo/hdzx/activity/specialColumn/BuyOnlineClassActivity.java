/*
 * Checkout screen for a course passed in the launching Intent under "data": it buys the course for
 * the user, gifts a chosen quantity of it ("presentation" extra), or pays a price difference
 * ("isDifference" extra). initData fixes the mode and orderAmount, the points dialog and the
 * quantity field adjust the shown total, and the next button picks which order request to post.
 * Each request's reply goes through onSuccess, which stores outtradeno and opens a web payment
 * page for the chosen payStyle. When the activity comes back to the front, onResume uses
 * outtradeno to query the order status and closes with RESULT_OK once the reply reads as paid.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.tellazo.base.dialog.CityChooseDialog;
import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.model.ProvinceCityAreaBean;
import cn.tellazo.hdzx.model.SpecialColumnDetailBean;
import cn.tellazo.hdzx.model.WebPayBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields annotated with ViewInject stay null until ViewUtils.inject runs in onCreate, so no view
 * may be touched before that call.
 */
public class BuyOnlineClassActivity extends TellaZoBaseActivity {


    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;

    @ViewInject(R.id.iv_wechat_pay)
    ImageView iv_wechat_pay;
    @ViewInject(R.id.iv_ali_pay)
    ImageView iv_ali_pay;
    @ViewInject(R.id.iv_bank_pay)
    ImageView iv_bank_pay;

    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrameToolbar;

    @ViewInject(R.id.iv_buy_onlinecalss_img)
    ImageView iv_buy_onlinecalss_img;
    @ViewInject(R.id.iv_item_onlineclass_detail_01)
    ImageView iv_item_onlineclass_detail_01;

    @ViewInject(R.id.iv_add)
    ImageView iv_add;
    @ViewInject(R.id.iv_less)
    ImageView iv_less;

    @ViewInject(R.id.rela_goods_num)
    RelativeLayout rela_goods_num;
    @ViewInject(R.id.layout07)
    ConstraintLayout layout07;
    @ViewInject(R.id.tv_buy_onlineclass_position)
    TextView tv_buy_onlineclass_position;

    @ViewInject(R.id.tv_integral_num)
    TextView tv_integral_num;
    @ViewInject(R.id.tv_price)
    TextView tv_price;
    @ViewInject(R.id.tv_buy_onlineclass_title)
    TextView tv_buy_onlineclass_title;
    @ViewInject(R.id.tv_buy_onlineclass_price)
    TextView tv_buy_onlineclass_price;
    @ViewInject(R.id.tv_buy_onlineclass_type)
    TextView tv_buy_onlineclass_type;
    @ViewInject(R.id.et_num)
    EditText et_num;

    @ViewInject(R.id.edt_buy_onlineclass_name)
    EditText edt_buy_onlineclass_name;
    @ViewInject(R.id.edt_buy_onlineclass_phone)
    EditText edt_buy_onlineclass_phone;

    @ViewInject(R.id.titleBarRightIcon)
    ImageView titleBarRightIcon;




    /**
     * Picker whose callback replaces provinceCityAreaBean; that bean is the address getPayInfo
     * requires for a normal purchase.
     */
    private CityChooseDialog cityChooseDialog;
    private ProvinceCityAreaBean provinceCityAreaBean;

    private NetPicUtil mNetPicUtil;
    /**
     * Records the endpoint of the last order request; onSuccess acts only when it equals the buy,
     * gift or difference endpoint.
     */
    private String requestType;
    private SpecialColumnDetailBean classVideoBean;

    int payStyle = 1;//1，微信  2支付宝 3.银联
    /**
     * Both mode flags are read from the Intent in initData; gift mode takes the quantity path,
     * difference mode uses diff_money and deff.
     */
    private boolean isPresentation = false;
    private boolean isDifference = false;

    private Dialog showIntegralDialog; //使用积分
    /**
     * True when the points exactly cover the order; onSuccess then finishes at once instead of
     * opening a payment page.
     */
    private boolean useIntegralPay = false;

    private Button btnDeter;
    private EditText etIntegralNum;
    private TextView tvTotalIntegralNum;


    //可用积分总数
    private int totalIntegralNum = 0;
    /**
     * Set in initData and, in gift mode, recomputed by the quantity watcher; the points watcher
     * and confirm button read it, so they rely on initData having run.
     */
    private BigDecimal orderAmount;// 订单金额
    /**
     * Points confirmed in the dialog; reset to zero on each confirm and sent as cloud_integral
     * with every buy or gift request.
     */
    private BigDecimal integralNumBigdecimal = new BigDecimal(0);
    /**
     * Order number from the last order reply; while it is empty, onResume skips status polling.
     */
    private String outtradeno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_online_class);
        // Must run before initView and initData, which dereference the injected views.
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        // Created before initData, which uses it to load the course thumbnail.
        mNetPicUtil = new NetPicUtil();
        initView();
        initData();


        // A picked region replaces any prefilled address and is shown as province, city and area
        // joined without separators.
        cityChooseDialog = new CityChooseDialog(this);
        cityChooseDialog.setCallback(new DialogUtils.CallBackWithValue<ProvinceCityAreaBean>() {
            @Override
            public void run(ProvinceCityAreaBean value) {
                provinceCityAreaBean = value;
                tv_buy_onlineclass_position.setText(provinceCityAreaBean.province + provinceCityAreaBean.city + provinceCityAreaBean.area);
            }
        });
        //使用积分对话框

        initIntegralDialog();
        // Prefills name and phone from the logged-in user; the address is prefilled only when
        // province, city and town are all non-empty, otherwise provinceCityAreaBean stays null
        // until the picker sets it and getPayInfo asks for it.
        if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().user != null) {
            edt_buy_onlineclass_name.setText(MyApplication.getUserInfo().user.username);
            edt_buy_onlineclass_phone.setText(MyApplication.getUserInfo().user.mobile);
            if (!TextUtils.isEmpty(MyApplication.getUserInfo().user.province) &&
                    !TextUtils.isEmpty(MyApplication.getUserInfo().user.city) &&
                    !TextUtils.isEmpty(MyApplication.getUserInfo().user.town)
            ) {
                provinceCityAreaBean = new ProvinceCityAreaBean();
                provinceCityAreaBean.province = MyApplication.getUserInfo().user.province;
                provinceCityAreaBean.city = MyApplication.getUserInfo().user.city;
                provinceCityAreaBean.area = MyApplication.getUserInfo().user.town;
                tv_buy_onlineclass_position.setText(provinceCityAreaBean.province + provinceCityAreaBean.city + provinceCityAreaBean.area);
            }
        }
    }


    /**
     * Builds the points dialog once and wires its confirm button and input clamp; both read
     * orderAmount, which initData has already set by the time onCreate calls this.
     */
    private void initIntegralDialog() {
        showIntegralDialog = PopupDialogUtil.getIntegralDialog(this);
        etIntegralNum = showIntegralDialog.findViewById(R.id.et_input_integral);
        tvTotalIntegralNum = showIntegralDialog.findViewById(R.id.tv_integral_num);
        btnDeter = showIntegralDialog.findViewById(R.id.btn_deter);
        btnDeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String integralNumStr = etIntegralNum.getText().toString();
                // Reset first so an empty input clears an earlier choice instead of keeping it.
                integralNumBigdecimal = new BigDecimal(0);
                if (!TextUtils.isEmpty(integralNumStr)) {
                    integralNumBigdecimal = new BigDecimal(integralNumStr);
                    tv_integral_num.setText("-¥" + integralNumStr);
                    // Shows the total after points, e.g. orderAmount 50 with input 20 shows -¥20
                    // and ¥30; a zero entry leaves the full amount but puts the label back to the
                    // prompt.
                    tv_price.setText("¥" + orderAmount.subtract(integralNumBigdecimal).toPlainString());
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
                // Clamps the typed points in order: not above the order amount (truncated to an
                // integer), not above totalIntegralNum, not below zero. Example: orderAmount 99.5
                // and input 120 give 99 after the first step, then at most totalIntegralNum.
                int inputInteger = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    inputInteger = Integer.parseInt(s.toString());
                }
                //使用积分数总额
                if (orderAmount.compareTo(new BigDecimal(inputInteger)) == -1) {
                    show("使用积分数不可以超过支付价格");
                    inputInteger = orderAmount.intValue();
                }

                if (inputInteger > totalIntegralNum) {
                    inputInteger = totalIntegralNum;
                }
                if (inputInteger < 0) {
                    inputInteger = 0;
                }
                // The listener is detached while the clamped value is written back, since setText
                // would otherwise call afterTextChanged again and recurse; the cursor is then
                // moved to the end.
                etIntegralNum.removeTextChangedListener(this);
                etIntegralNum.setText(String.valueOf(inputInteger));
                etIntegralNum.setSelection(etIntegralNum.getText().length());
                etIntegralNum.addTextChangedListener(this);
            }
        });
    }

    protected void initView() {
        titleBarTitle.setTextSize(18);


        navFrameToolbar.setBackground(getResources().getDrawable(R.color.white));
    }

    /**
     * Reads the mode extras and the course bean; classVideoBean must be present, as every later
     * step dereferences it.
     */
    protected void initData() {
        isDifference = getIntent().getBooleanExtra("isDifference",false);
        classVideoBean = (SpecialColumnDetailBean) getIntent().getSerializableExtra("data");
        if (getIntent().hasExtra("presentation")) {
            isPresentation = getIntent().getBooleanExtra("presentation", false);
        }
        // Gift mode shows the quantity row and hides layout07; the quantity watcher then keeps
        // orderAmount equal to price times count.
        if (isPresentation) {
            titleBarTitle.setText("赠送朋友");
            rela_goods_num.setVisibility(View.VISIBLE);
            layout07.setVisibility(View.GONE);
            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty or zero count is forced to 1 and written back, which fires this
                    // watcher again with 1. Example: price 19.9 and count 3 give orderAmount 59.7
                    // and show ¥59.7.
                    int num = 0;
                    if (!TextUtils.isEmpty(s.toString())) {
                        num = Integer.parseInt(s.toString());
                    }
                    if (num < 1) {
                        num = 1;
                        et_num.setText(String.valueOf(num));
                    }
                    if (num > Integer.MAX_VALUE) {
                        num = Integer.MAX_VALUE;
                        et_num.setText(String.valueOf(num));
                    }
                    BigDecimal price = new BigDecimal(classVideoBean.getPrice());
                    orderAmount = price.multiply(new BigDecimal(num));
                    tv_price.setText("¥" + orderAmount.toPlainString());
                }
            });
        } else {
            titleBarTitle.setText("购买课程");
            rela_goods_num.setVisibility(View.GONE);
            layout07.setVisibility(View.VISIBLE);
            // Difference payments hide layout07 too; deff sends only signup_id and pay_type.
            if(isDifference){
                layout07.setVisibility(View.GONE);
            }
        }

        mNetPicUtil.display(iv_buy_onlinecalss_img, classVideoBean.getAppThumbnail());
        // Course type 1 shows the extra icon and type label; any other type hides both.
        if (classVideoBean.getCourseType() == 1) {
            iv_item_onlineclass_detail_01.setVisibility(View.VISIBLE);
            tv_buy_onlineclass_type.setVisibility(View.VISIBLE);
        } else {
            iv_item_onlineclass_detail_01.setVisibility(View.GONE);
            tv_buy_onlineclass_type.setVisibility(View.GONE);
        }
        tv_buy_onlineclass_title.setText(classVideoBean.getName());
        tv_buy_onlineclass_price.setText("¥" + classVideoBean.getPrice());
        // In difference mode the payable amount is diff_money rather than the list price, while
        // the item row above still shows the list price.
        if (isDifference) {
            orderAmount = new BigDecimal(classVideoBean.getDiff_money());
            tv_price.setText("¥" + classVideoBean.getDiff_money());
        } else {
            tv_price.setText("¥" + classVideoBean.getPrice());
            orderAmount = new BigDecimal(classVideoBean.getPrice());
        }

    }

    /**
     * One handler for all tapped views, bound through the OnClick annotation once ViewUtils.inject
     * has run.
     */
    @OnClick({R.id.backBtn, R.id.btn_invoice_next,R.id.iv_add,R.id.iv_less,
            R.id.iv_wechat_pay, R.id.iv_ali_pay, R.id.iv_bank_pay, R.id.tv_buy_onlineclass_position})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.iv_add:  //加
                // Plus and minus only rewrite et_num; in gift mode its watcher recomputes
                // orderAmount and lifts a result of 0 back to 1, e.g. minus at 1 gives 0 and then
                // 1.
                int add_num = Integer.parseInt(et_num.getText().toString())+1;
                et_num.setText(String.valueOf(add_num));
                break;
            case R.id.iv_less:  //减
                int less_num = Integer.parseInt(et_num.getText().toString())-1;
                et_num.setText(String.valueOf(less_num));
                break;
            case R.id.iv_wechat_pay:  //微信支付1
                // Each payment option sets payStyle, which later becomes pay_type in the request
                // and selects the branch in onSuccess, and marks only its own icon as selected.
                payStyle = 1;
                iv_wechat_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                iv_ali_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                iv_bank_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                break;
            case R.id.iv_ali_pay:  //支付宝2
                payStyle = 2;
                iv_wechat_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                iv_ali_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                iv_bank_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                break;
            case R.id.iv_bank_pay:  //银联3
                payStyle = 3;
                iv_wechat_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                iv_ali_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                iv_bank_pay.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                break;
            case R.id.tv_buy_onlineclass_position:
                cityChooseDialog.show();
                break;
            case R.id.btn_invoice_next:
                String primeNum = integralNumBigdecimal.toPlainString();
                if(TextUtils.isEmpty(primeNum)){primeNum ="0";}
                BigDecimal integralNumBigdecimal = new BigDecimal(primeNum);
                BigDecimal remainder = new BigDecimal(0);
                // Recomputes the payable amount from the bean rather than from orderAmount: price
                // times count when gifting, diff_money for a difference, else the list price.
                BigDecimal amount=null;
                if(isPresentation){
                    BigDecimal price = new BigDecimal(classVideoBean.getPrice());
                    amount = price.multiply(new BigDecimal(et_num.getText().toString()));
                }else if(isDifference){ //补差信息请求
                    amount = new BigDecimal(classVideoBean.getDiff_money());
                }else{
                    amount = new BigDecimal(classVideoBean.getPrice());
                }
                // A difference payment skips the points check and goes straight to deff.
                if(isDifference){
                    deff();
                    break;
                }
                // Points equal to the amount mean the order is fully covered, so "pwd" is passed
                // and onSuccess will finish without a payment page, e.g. amount 30 with 30 points.
                // More points than the amount are refused with a prompt, fewer send a normal
                // request.
                int compareResult = integralNumBigdecimal.compareTo(amount);
                if (compareResult == 0) {//刚好
                    getPayInfo("pwd");
                }else if(compareResult == 1){
                    show("使用积分数不可以超过支付价格");
                }else{ //compareResult ==-1
                    getPayInfo("");
                }
                break;

            default:
                break;
        }
    }

    //补差信息请求
    private void deff(){
        // Posts the difference payment with only signup_id and pay_type; requestType is set first
        // so onSuccess recognises the reply.
        requestType = Constant.API_DIFFERENCE;
        HashMap<String, String> map = new HashMap<>();
        map.put("signup_id", classVideoBean.getSignup_id());
        map.put("pay_type", String.valueOf(payStyle));
        HttpPostHelper.httpPost(this, requestType,new DialogHttpCallBack(this){
            @Override
            public void successCallBack(String data) {
                super.successCallBack(data);
                onSuccess(data);
            }
        },map);
    }

    /**
     * Builds and posts the buy or gift order. Gifting sends count and pay_type; buying first
     * requires name, phone and a picked province, returning with a prompt before anything is sent
     * if one is missing.
     */
    private void getPayInfo(String pwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id", String.valueOf(classVideoBean.getCateId()));
        if (isPresentation) {
            requestType = Constant.API_OnlineClass_Give;
            map.put("count", et_num.getText().toString());
            map.put("pay_type", String.valueOf(payStyle));
        } else {
            String userName = edt_buy_onlineclass_name.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                show("请输入真实姓名");
                return;
            }
            String phone = edt_buy_onlineclass_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                show("请输入手机号");
                return;
            }
            if (provinceCityAreaBean == null || TextUtils.isEmpty(provinceCityAreaBean.province)) {
                show("请输入地址");
                return;
            }
            // requestType is set only after validation passes, so a refused form leaves the
            // previous value in place.
            requestType = Constant.API_OnlineClass_Buy;
            map.put("name", userName);
            map.put("mobile", phone);
            map.put("province", provinceCityAreaBean.province);
            map.put("city", provinceCityAreaBean.city);
            map.put("town", provinceCityAreaBean.area);
            map.put("pay_type", String.valueOf(payStyle));
        }
        // A non-empty pwd marks the order as paid fully in points, which onSuccess checks before
        // parsing the reply.
        if (!TextUtils.isEmpty(pwd)) {
            useIntegralPay = true;
        } else {
            useIntegralPay = false;
        }
        String integral = integralNumBigdecimal.toPlainString();
        if(TextUtils.isEmpty(integral)){integral = "0" ;}
        map.put("cloud_integral", integral);
        // The shared dialog callback handles the common success work first; onSuccess then reads
        // the reply.
        HttpPostHelper.httpPost(this, requestType, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String data) {
                super.successCallBack(data);
                onSuccess(data);
            }
        }, map);

    }

    @Override
    protected void onResume() {
        // Runs on every return to the front, including the first start; polling begins only once
        // onSuccess has stored outtradeno, which happens when a payment page was opened.
        super.onResume();
        //存在未支付订单
        if (TextUtils.isEmpty(outtradeno)) {
            return;
        }
        // Differs from the other branch only in waiting first and, if the status request fails,
        // asking once more through requestPayStatus.
        if(payStyle == 2){ //支付宝：延时后查询，失败时再查询一次
            showLoadingDialog();
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("outtradeno", outtradeno);
            map.put("pay_type", payStyle + "");
            HttpPostHelper.httpPost(this, Constant.API_Get_Order_Status, new DialogHttpCallBack(this) {
                @Override
                public void successCallBack(String data) {
                    super.successCallBack(data);
                    try {
                        if (data != null) {
                            JSONObject json = new JSONObject(data);
                            String status = json.getString("order_state");
                            // Only order_state "10" leads to the success toast, RESULT_OK and
                            // finish; any other state leaves the screen open.
                            if ("10".equals(status)) {
                                ToastUtils.show("支付成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFailure(String errCode, String errMsg) {
                    super.requestFailure(errCode, errMsg);
                    requestPayStatus();
                }
            }, map);
        }else{
            // Other payment types get one status request, with no retry on failure.
            HashMap<String, String> map = new HashMap<>();
            map.put("outtradeno", outtradeno);
            map.put("pay_type", payStyle + "");
            HttpPostHelper.httpPost(this, Constant.API_Get_Order_Status, new DialogHttpCallBack(this) {
                @Override
                public void successCallBack(String data) {
                    super.successCallBack(data);
                    try {
                        if (data != null) {
                            JSONObject json = new JSONObject(data);
                            String status = json.getString("order_state");
                            if ("10".equals(status)) {
                                ToastUtils.show("支付成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, map);
        }

    }


    //查询是否支付成功
    private void requestPayStatus() {
        // Second and last status query for payStyle 2; it overrides no failure handler, so no
        // further retry follows.
        HashMap<String, String> map = new HashMap<>();
        map.put("outtradeno", outtradeno);
        map.put("pay_type", payStyle + "");
        HttpPostHelper.httpPost(this, Constant.API_Get_Order_Status, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String data) {
                super.successCallBack(data);

                try {
                    if (data != null) {
                        JSONObject json = new JSONObject(data);
                        String status = json.getString("order_state");
                        if ("10".equals(status)) {
                            ToastUtils.show("支付成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }


    /**
     * Handles only replies whose requestType is buy, gift or difference. Orders fully paid in
     * points end here with RESULT_OK; otherwise it keeps outtradeno for onResume and opens the
     * payment page for payStyle.
     */
    public void onSuccess(String data) {
        if (Constant.API_OnlineClass_Buy.equals(requestType) || Constant.API_OnlineClass_Give.equals(requestType) || Constant.API_DIFFERENCE.equals(requestType)) {
            //请求成功
            if (useIntegralPay) {
                ToastUtils.show("支付成功");
                setResult(RESULT_OK);
                finish();
                return;
            }
            // The reply is parsed as a generic map: h5_pay_url and outtradeno are read for every
            // pay type, while the shape of payData depends on it.
            Map map = (Map) JSON.parse(data);
            String h5_pay_url = (String) map.get("h5_pay_url");
            outtradeno = (String) map.get("outtradeno");
            switch (payStyle) {
                case 1://微信
                    // For payStyle 1, payData is an object whose mweb_url is handed to the web
                    // view.
                    Map mapData = (Map) map.get("payData");
                    WebViewActivity.startPay(this, h5_pay_url, new WebPayBean(payStyle, (String) mapData.get("mweb_url")));
                    break;
                case 2://支付宝
                    try {
                        // For payStyle 2, payData is a string, passed as its UTF-8 bytes in Base64
                        // without line breaks.
                        String msg = (String) map.get("payData");
                        WebViewActivity.startPay(this, h5_pay_url, new WebPayBean(payStyle,  Base64.encodeToString(msg.getBytes("UTF-8"), Base64.NO_WRAP)));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://银联
                    // payStyle 3 only opens h5_pay_url, with no extra payload.
                    WebViewActivity.start(this, h5_pay_url);
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to checkUnionPayStatus regardless of requestCode or
        // resultCode.
        checkUnionPayStatus(requestCode, resultCode, data);

    }

    // 读取银联支付结果，目前各结果均不做处理
    private void checkUnionPayStatus(int requestCode, int resultCode, Intent data) {
        // Returns quietly when no result data or no pay_result string came back.
        if(data ==null || data.getExtras() == null){
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if (str == null) {
            return;
        }
        if (str.equalsIgnoreCase("success")) {
        } else if (str.equalsIgnoreCase("fail")) {
        } else if (str.equalsIgnoreCase("cancel")) {
        }
    }
}
