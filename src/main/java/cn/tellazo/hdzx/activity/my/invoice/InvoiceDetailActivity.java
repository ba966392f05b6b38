/*
 * Collects an invoice application for the orders passed in the launching intent and posts it. The
 * screen has an enterprise mode, which shows the tax number and extra-info rows, and a
 * non-enterprise mode. Switching modes resets the chosen header and the extra info. On every
 * resume two header lists are fetched to prefill defaults. The header picker is opened through
 * sendRequestPost, and extra info comes back from a child screen through onActivityResult with
 * request code 100. onSuccess tells the base-class replies apart by requestType, which must be set
 * before each request; a successful application swaps the form for a submitted view.
 */
package cn.tellazo.hdzx.activity.my.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.InvoceRemarkBean;
import cn.tellazo.hdzx.model.InvoiceListBean;
import cn.tellazo.hdzx.model.InvoiceMyHeadListBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceDetailActivity extends BaseRefreshActivity {

    @ViewInject(R.id.scroll_view)
    NestedScrollView scroll_view;
    @ViewInject(R.id.navFrame)
    RelativeLayout navFrame;
    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;

    @ViewInject(R.id.iv_invoicedetail_enterprise)
    ImageView iv_invoicedetail_enterprise;

    @ViewInject(R.id.iv_invoicedetail_unenterprise)
    ImageView iv_invoicedetail_unenterprise;

    @ViewInject(R.id.linear_num)
    LinearLayout linear_num;
    @ViewInject(R.id.linear_more_info)
    LinearLayout linear_more_info;
    @ViewInject(R.id.tv_invoicedetail_more)
    TextView tv_invoicedetail_more;


    @ViewInject(R.id.layout_invoice_submitted)
    ConstraintLayout layout_invoice_submitted;

    @ViewInject(R.id.tv_invoicedetail_pricesize)
    TextView tv_invoicedetail_pricesize;

    @ViewInject(R.id.tv_invoicedetail_name)
    EditText tv_invoicedetail_name;

    @ViewInject(R.id.tv_invoicedetail_num)
    EditText tv_invoicedetail_num;

    /**
     * Selected invoice mode, false on open, so initData starts in the non-enterprise state. It
     * also picks type "1" or "2" in the header lookups, the picker request and the application.
     */
    boolean isEnterprise = false;

    /**
     * Amount string from the intent extra "money". It is shown with a unit suffix and sent
     * unchanged as the application's money.
     */
    String money;
    /**
     * Extra info returned by InvoiceMoreActivity. It stays null until that screen returns, is
     * reset whenever the mode switches, and is sent only in enterprise mode.
     */
    private InvoceRemarkBean remarkBean;

    /**
     * Backing list of the header picker, refilled on each picker reply. The position of
     * mHeadUpBean in it decides which row the picker preselects.
     */
    List<InvoiceMyHeadListBean> myHeadListBeanList = new ArrayList<>();
    /**
     * Header taken from the picker or a default. Its id becomes invoice_id in the application, and
     * the name field is disabled while it supplies the name.
     */
    private InvoiceMyHeadListBean mHeadUpBean;
    /**
     * Endpoint of the last request sent through the base class. onSuccess reads it to decide how
     * to handle the reply, so it must be assigned before sending.
     */
    private String requestType;
    /**
     * Default non-enterprise header found by the resume lookup. It is used once and set back to
     * null when the non-enterprise option is tapped.
     */
    private InvoiceMyHeadListBean defaultNonCompany;

    /**
     * Orders being invoiced, replaced by the "beanList" extra in initView. Their ids and the last
     * order's app_type feed the application.
     */
    private List<InvoiceListBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        money = getIntent().getStringExtra("money");
        dataList = (List<InvoiceListBean.DataBean>) getIntent().getSerializableExtra("beanList");

        navFrame.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarTitle.setText("开票申请");
        tv_invoicedetail_pricesize.setText(money + "元");
    }

    @Override
    protected void initData() {
        // Mirrors the current mode in the two option images and in the visibility of the tax and
        // more-info rows, the same state the toggle cases in clicked set.
        if (isEnterprise) {
            iv_invoicedetail_enterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
            iv_invoicedetail_unenterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
            linear_num.setVisibility(View.VISIBLE);
            linear_more_info.setVisibility(View.VISIBLE);
        } else {
            iv_invoicedetail_enterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
            iv_invoicedetail_unenterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
            linear_num.setVisibility(View.GONE);
            linear_more_info.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a header added or changed in the header screens is picked up
        // when the user comes back here.
        getDefaultHead();
    }

    /**
     * Two lookups of the default header. The type "1" default fills the name and tax number only
     * if enterprise mode is already selected when the reply arrives and no header, name or tax
     * number has been chosen or typed yet. The type "2" default is only
     * stored until the user taps the non-enterprise option.
     */
    private void getDefaultHead() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        HttpPostHelper.httpPost(this, Constant.API_SpecialColumn_InvoiceHeard_List, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String content) {
                super.successCallBack(content);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                List<InvoiceMyHeadListBean> list = new ArrayList<>();
                list.addAll(JSON.parseArray(content, InvoiceMyHeadListBean.class));

                // The first entry with isDefault equal to 1 wins; if none has it, nothing is
                // prefilled.
                InvoiceMyHeadListBean defaultOne = null;
                for (InvoiceMyHeadListBean headListBean : list) {
                    if (1 == headListBean.getIsDefault()) {
                        defaultOne = headListBean;
                        break;
                    }
                }

                if (defaultOne != null && isEnterprise && mHeadUpBean == null
                        && TextUtils.isEmpty(tv_invoicedetail_name.getText())
                        && TextUtils.isEmpty(tv_invoicedetail_num.getText())) {
                    mHeadUpBean = defaultOne;
                    tv_invoicedetail_name.setText(mHeadUpBean.getHeadName());
                    tv_invoicedetail_name.setEnabled(false);
                    tv_invoicedetail_num.setText(mHeadUpBean.getCompany_tax());
                }
            }
        }, map);

        map.put("type", "2");
        HttpPostHelper.httpPost(this, Constant.API_SpecialColumn_InvoiceHeard_List, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String content) {
                super.successCallBack(content);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                List<InvoiceMyHeadListBean> list = new ArrayList<>();
                list.addAll(JSON.parseArray(content, InvoiceMyHeadListBean.class));

                InvoiceMyHeadListBean defaultOne = null;
                for (InvoiceMyHeadListBean headListBean : list) {
                    if (1 == headListBean.getIsDefault()) {
                        defaultOne = headListBean;
                        break;
                    }
                }

                // This is stored even while enterprise mode is active; it is only applied later,
                // in the non-enterprise case of clicked.
                if (defaultOne != null) {
                    defaultNonCompany = defaultOne;
                }


            }
        }, map);

    }

    /**
     * Handles replies to requests sent through the base class; o is the value parsed with the type
     * given to sendRequestPost.
     */
    @Override
    public void onSuccess(Object o) {
        if (Constant.API_SpecialColumn_InvoiceHeard_List.equals(requestType)) {
            myHeadListBeanList.clear();
            myHeadListBeanList.addAll((List<InvoiceMyHeadListBean>) o);
            // Add opens the header editor in add mode; the other button opens the saved-header
            // list. Picking an item locks the name to that header and fills the tax number only in
            // enterprise mode. The preselected row is the current header's index if the list
            // contains it by equals, otherwise row 0.
            PopupDialogUtil.showInvoiceHeaderDialog(this, myHeadListBeanList, new PopupDialogUtil.OnInvoiceHeaderCallBack() {
                @Override
                public void OnBtnok(View view, boolean isAdd) {
                    if (isAdd) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAddHeader", true);
                        jumpActivity(InvoiceMyHeaderActivity.class, bundle, false);
                    } else {
                        jumpActivity(InvoiceHeaderListActivity.class, false);
                    }
                }

                @Override
                public void OnItemClick(InvoiceMyHeadListBean bean) {
                    mHeadUpBean = bean;
                    tv_invoicedetail_name.setText(mHeadUpBean.getHeadName());
                    tv_invoicedetail_name.setEnabled(false);
                    if (isEnterprise) {
                        tv_invoicedetail_num.setText(bean.getCompany_tax());
                    }
                }
            }, mHeadUpBean != null && myHeadListBeanList.contains(mHeadUpBean) ?
                    myHeadListBeanList.indexOf(mHeadUpBean) : 0);
        } else if (Constant.API_Invoice_Apply.equals(requestType)) {

            // Hides the form and shows the submitted layout. RESULT_OK tells the caller the
            // application went through once this screen finishes.
            scroll_view.setVisibility(View.GONE);
            layout_invoice_submitted.setVisibility(View.VISIBLE);

            setResult(RESULT_OK);
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice_detail;
    }

    @OnClick({2131361946, 2131363403, 2131363404, 2131363402, 2131362443, 2131362446, 2131362009, 2131362445})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.tv_invoicedetail_more:
            // Both the text and the arrow open the extra-info screen with the current remarkBean,
            // which may be null; the result comes back under request code 100.
            case R.id.iv_invoicedetail_more:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", remarkBean);
                jumpActivityForResult(InvoiceMoreActivity.class, bundle, 100, false);
                break;
            case R.id.iv_invoicedetail_enterprise:

                // Runs only when coming from non-enterprise mode. It drops the header and extra
                // info and frees the name field, but leaves the tax number field untouched.
                if (!isEnterprise) {
                    mHeadUpBean = null;
                    remarkBean = null;
                    tv_invoicedetail_name.setText("");
                    tv_invoicedetail_name.setEnabled(true);
                }

                isEnterprise = true;
                iv_invoicedetail_enterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                iv_invoicedetail_unenterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                linear_num.setVisibility(View.VISIBLE);
                linear_more_info.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_invoicedetail_unenterprise:

                // Runs only when leaving enterprise mode. It clears the name, tax number and
                // extra-info summary, because those rows are about to be hidden and their values
                // must not be sent.
                if (isEnterprise) {
                    mHeadUpBean = null;
                    remarkBean = null;
                    tv_invoicedetail_name.setText("");
                    tv_invoicedetail_num.setText("");
                    tv_invoicedetail_more.setText("");
                    tv_invoicedetail_name.setEnabled(true);
                }

                // Applies the stored default once. Example: on resume default D is stored; tapping
                // enterprise and then non-enterprise fills D. Repeating both taps leaves the name
                // empty and editable until the next resume stores D again.
                if (defaultNonCompany != null) {
                    mHeadUpBean = defaultNonCompany;
                    defaultNonCompany = null;
                    tv_invoicedetail_name.setText(mHeadUpBean.getHeadName());
                    tv_invoicedetail_name.setEnabled(false);
                }

                isEnterprise = false;
                iv_invoicedetail_enterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                iv_invoicedetail_unenterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                linear_num.setVisibility(View.GONE);
                linear_more_info.setVisibility(View.GONE);
                break;
            case R.id.iv_invoicedetail_num:
                // The picker asks for headers of the current mode, "1" for enterprise and "2"
                // otherwise. requestType is set first so onSuccess opens the picker for this
                // reply.
                HashMap<String, String> map = new HashMap<>();
                if (isEnterprise) {
                    map.put("type", "1");
                } else {
                    map.put("type", "2");
                }
                requestType = Constant.API_SpecialColumn_InvoiceHeard_List;
                sendRequestPost(new TypeToken<List<InvoiceMyHeadListBean>>() {
                                }.getType(),
                        Constant.API_SpecialColumn_InvoiceHeard_List,
                        map);
                break;
            case R.id.btn_invoicedetail_ok:

                // The name is required in both modes, the tax number only in enterprise mode. On
                // failure a message is shown, the field is focused and the keyboard opened, and
                // nothing is sent.
                String head_name = tv_invoicedetail_name.getText().toString();
                if (TextUtils.isEmpty(head_name)) {
                    show("请填写需要开具发票的企业名称");
                    tv_invoicedetail_name.requestFocus();
                    UIUtil.showSoftInputFromWindow(this, tv_invoicedetail_name);
                    return;
                }

                String tax;
                if (isEnterprise) {
                    tax = tv_invoicedetail_num.getText().toString();
                    if (TextUtils.isEmpty(tax)) {
                        show("请填写纳税人识别号");
                        tv_invoicedetail_num.requestFocus();
                        UIUtil.showSoftInputFromWindow(this, tv_invoicedetail_num);
                        return;
                    }
                } else {
                    tax = "";
                }

                // Every order id is sent as a string, for example ids 5 and 9 become ["5","9"].
                // app_type ends up as that of the last order; an empty list keeps it "", which
                // gives order_type "2".
                List<String> otherIds = new ArrayList<>();
                String app_type = "";
                for (InvoiceListBean.DataBean bean : dataList) {
                    otherIds.add(String.valueOf(bean.getId()));
                    app_type = bean.getApp_type();
                }

                // invoice_id is set only when a header was picked or defaulted, so a typed name is
                // sent without it. company_tax and info are added only in enterprise mode.
                // order_type is "1" only when the last order's app_type equals the fixed label.
                InvoiceModel model = new InvoiceModel();
                Log.e("InvoiceDetailActivity", "other_id\t" + JSON.toJSONString(otherIds));
                model.setOther_id(otherIds);
                if (mHeadUpBean != null) {
                    model.setInvoice_id(String.valueOf(mHeadUpBean.getId()));
                }
                model.setHead_name(head_name);
                if (isEnterprise) {
                    model.setCompany_tax(tax);
                    model.setInfo(remarkBean);
                }
                model.setMoney(String.valueOf(money));
                model.setType(isEnterprise ? "1" : "2");
                model.setOrder_type("会员缴费".equals(app_type) ? "1" : "2");

                // The model is sent as a JSON body, and onSuccess handles the reply under this
                // requestType.
                requestType = Constant.API_Invoice_Apply;
                sendRequestPostJson(String.class, Constant.API_Invoice_Apply, JSON.toJSONString(model));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counts which of the four extra fields are filled; for example, address and bank give
        // "已填2项". With none filled the previous summary text stays. data is read without a null
        // check, so this relies on the child screen always returning an intent with RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            remarkBean = (InvoceRemarkBean) data.getSerializableExtra("data");
            int count = 0;
            if (!TextUtils.isEmpty(remarkBean.getCompany_address())) {
                count += 1;
            }
            if (!TextUtils.isEmpty(remarkBean.getCompany_mobile())) {
                count += 1;
            }
            if (!TextUtils.isEmpty(remarkBean.getBank())) {
                count += 1;
            }
            if (!TextUtils.isEmpty(remarkBean.getRemark())) {
                count += 1;
            }
            if (count > 0) {
                tv_invoicedetail_more.setText("共4项，已填" + count + "项");
            }
        }
    }

    //更换默认抬头
    void changeDefaultInvoiceHead(InvoiceMyHeadListBean mIVHeadBean) {

        // Marks the given header as the default for the current mode's type. The reply only goes
        // through the dialog callback and does not update this screen.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + mIVHeadBean.getId());
        if (isEnterprise) {
            map.put("type", "1");
            map.put("is_default", "1");
        } else {
            map.put("type", "2");
            map.put("is_default", "1");
        }

        HttpPostHelper.httpPost(this, Constant.API_SpecialColumn_InvoiceHeard_UpDate, new DialogHttpCallBack(this), map);
    }

    /**
     * Pull-to-refresh and load-more are switched off here, so the refresh hooks below have nothing
     * to do.
     */
    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }


    /**
     * Request body for the application, serialized through its getters by JSON.toJSONString. Its
     * field names are the keys in that body.
     */
    private static class InvoiceModel {

        private List<String> other_id;
        private String invoice_id;
        private String head_name;
        private String company_tax;
        private InvoceRemarkBean info;
        private String money;
        private String type;
        private String order_type;

        public List<String> getOther_id() {
            return other_id;
        }

        public void setOther_id(List<String> other_id) {
            this.other_id = other_id;
        }

        public String getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(String invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getHead_name() {
            return head_name;
        }

        public String getCompany_tax() {
            return company_tax;
        }

        public void setCompany_tax(String company_tax) {
            this.company_tax = company_tax;
        }

        public void setHead_name(String head_name) {
            this.head_name = head_name;
        }

        public InvoceRemarkBean getInfo() {
            return info;
        }

        public void setInfo(InvoceRemarkBean info) {
            this.info = info;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }
    }

}
