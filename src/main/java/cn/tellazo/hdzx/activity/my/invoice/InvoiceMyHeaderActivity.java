/*
 * Creates a new invoice header or edits an existing one, as either an enterprise header with tax
 * and bank details or a personal header with just a name. initData reads the mode from the intent
 * and, when editing, posts a detail request for headerId. Every request first stores its endpoint
 * in the inherited requestType, and onSuccess uses that value to decide whether to fill the form
 * from the detail or close the screen after save or update. The click handler keeps the type,
 * professional and default flags in step with their icons. On submit it checks the visible panel's
 * fields in order and posts either a save or an update request.
 */
package cn.tellazo.hdzx.activity.my.invoice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.BaseBean;
import cn.tellazo.hdzx.model.InvoiceMyHeaderDetailBean;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;

/**
 * 我的发票抬头
 */
public class InvoiceMyHeaderActivity extends BaseRefreshActivity {

    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrame;

    @ViewInject(R.id.iv_invoice_myheader_enterprise)
    ImageView iv_invoice_myheader_enterprise;
    @ViewInject(R.id.iv_invoice_myheader_unenterprise)
    ImageView iv_invoice_myheader_unenterprise;
    @ViewInject(R.id.iv_invoice_myheader_authentication)
    ImageView iv_invoice_myheader_authentication;
    @ViewInject(R.id.iv_invoice_myheader_default)
    ImageView iv_invoice_myheader_default;

    @ViewInject(R.id.edt_invoice_myheader_name)
    EditText edt_invoice_myheader_name;
    @ViewInject(R.id.edt_invoice_myheader_num)
    EditText edt_invoice_myheader_num;
    @ViewInject(R.id.edt_invoice_myheader_address)
    EditText edt_invoice_myheader_address;
    @ViewInject(R.id.edt_invoice_myheader_phone)
    EditText edt_invoice_myheader_phone;
    @ViewInject(R.id.edt_invoice_myheader_bankname)
    EditText edt_invoice_myheader_bankname;
    @ViewInject(R.id.edt_invoice_myheader_banknum)
    EditText edt_invoice_myheader_banknum;
    @ViewInject(R.id.layout10)
    LinearLayout layout10;

    @ViewInject(R.id.edt_invoice_myheader_headername)
    EditText edt_invoice_myheader_headername;
    @ViewInject(R.id.layout11)
    RelativeLayout layout11;

    /**
     * Start values describe a new header: enterprise type, marked as default, professional switch
     * off; in edit mode onSuccess replaces them with the fetched detail.
     */
    boolean isAuthentication = false;
    boolean isDefault = true;
    boolean isEnterprise = true;
    /**
     * Read once in initData; on submit it decides between the save endpoint (true) and the update
     * endpoint (false).
     */
    boolean isAddHeader;//新增抬头
    String headerId;
    int type = 1;//1企业,0个人
    /**
     * 0/1 copy of isAuthentication used as the request value. The authentication toggle and the
     * enterprise branch of onSuccess both set the two together, and only enterprise submissions
     * send it.
     */
    int is_profession;//1=可以,0=不可以
    int is_default = 1;//是否默认,1=是,0=否
    InvoiceMyHeaderDetailBean invoiceMyHeaderDetailBean;

    @Override
    protected void initView() {
        navFrame.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarTitle.setText("我的发票抬头");
    }

    @Override
    protected void initData() {
        // A missing extra counts as false, i.e. edit mode, which then expects a headerId extra for
        // the detail request.
        isAddHeader = getIntent().getBooleanExtra("isAddHeader", false);
        if (!isAddHeader) {
            headerId = getIntent().getStringExtra("headerId");
            HashMap<String, String> map = new HashMap<>();
            map.put("id", headerId);
            // requestType must be set before sending, because onSuccess uses it rather than the
            // response to tell which call finished; any later request overwrites it.
            requestType = Constant.API_SpecialColumn_InvoiceHeard_Info;
            sendRequestPost(InvoiceMyHeaderDetailBean.class, Constant.API_SpecialColumn_InvoiceHeard_Info, map);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice_my_header;
    }

    /**
     * Reports no refresh layout, with refresh and load-more both turned off, so this screen only
     * ever issues the explicit detail, save and update requests.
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
    public void onSuccess(Object data) {
        // Branches on the last stored requestType. A success for any endpoint other than these
        // three does nothing.
        if (Constant.API_SpecialColumn_InvoiceHeard_Info.equals(requestType)) {
            invoiceMyHeaderDetailBean = (InvoiceMyHeaderDetailBean) data;
            // The server marks a personal header with type 2; any other value, including 1, is
            // treated as an enterprise header.
            if (invoiceMyHeaderDetailBean.getType() == 2) {
                isEnterprise = false;
                iv_invoice_myheader_enterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoicedetail_unselected));
                iv_invoice_myheader_unenterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                layout10.setVisibility(View.GONE);
                layout11.setVisibility(View.VISIBLE);
                // A personal header only fills the header-name field; the enterprise text fields
                // and the authentication switch keep whatever state they had.
                edt_invoice_myheader_headername.setText(invoiceMyHeaderDetailBean.getHeadName());
                if (invoiceMyHeaderDetailBean.getIsDefault() == 0) {
                    isDefault = false;
                } else {
                    isDefault = true;
                }
                // The 0/1 copy is derived from the server value so that submitting without
                // touching the switch sends it back unchanged: IsDefault 0 gives 0, any other
                // value gives 1.
                is_default = isDefault ? 1 : 0;
                if(isDefault){
                    iv_invoice_myheader_default.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_open));
                }else{
                    iv_invoice_myheader_default.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_close));
                }
            }else{
                isEnterprise = true;
                iv_invoice_myheader_enterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                iv_invoice_myheader_unenterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoicedetail_unselected));
                layout10.setVisibility(View.VISIBLE);
                layout11.setVisibility(View.GONE);
                // Any non-zero IsProfession counts as on, e.g. 1 sets is_profession to 1 and shows
                // the open icon; 0 shows the closed icon.
                if(invoiceMyHeaderDetailBean.getIsProfession()==0){
                    isAuthentication = false;
                }else{
                    isAuthentication = true;
                }
                is_profession = isAuthentication ? 1 : 0;
                if(isAuthentication){
                    iv_invoice_myheader_authentication.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_open));
                }else{
                    iv_invoice_myheader_authentication.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_close));
                }
                edt_invoice_myheader_name.setText(invoiceMyHeaderDetailBean.getHeadName());
                edt_invoice_myheader_num.setText(invoiceMyHeaderDetailBean.getCompanyTax());
                edt_invoice_myheader_address.setText(invoiceMyHeaderDetailBean.getAddress());
                edt_invoice_myheader_phone.setText(invoiceMyHeaderDetailBean.getMobile());
                edt_invoice_myheader_bankname.setText(invoiceMyHeaderDetailBean.getBank());
                edt_invoice_myheader_banknum.setText(invoiceMyHeaderDetailBean.getBankAccount());
                if (invoiceMyHeaderDetailBean.getIsDefault() == 0) {
                    isDefault = false;
                } else {
                    isDefault = true;
                }
                is_default = isDefault ? 1 : 0;
                if(isDefault){
                    iv_invoice_myheader_default.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_open));
                }else{
                    iv_invoice_myheader_default.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_close));
                }
            }
        } else if (Constant.API_SpecialColumn_InvoiceHeard_UpDate.equals(requestType)) {
            // A successful save or update only closes the screen; no result is passed back to the
            // caller.
            finish();
        } else if (Constant.API_SpecialColumn_InvoiceHeard_Save.equals(requestType)) {
            finish();
        }
    }

    @OnClick({R.id.backBtn, R.id.iv_invoice_myheader_enterprise, R.id.iv_invoice_myheader_unenterprise, R.id.iv_invoice_myheader_authentication, R.id.iv_invoice_myheader_default, R.id.btn_invoice_myheader_ok})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            // Switching type swaps the selected icon and the visible panel: layout10 holds the
            // enterprise fields and layout11 the header name. Text typed into the hidden panel is
            // kept and ignored on submit.
            case R.id.iv_invoice_myheader_enterprise:
                isEnterprise = true;
                type = 1;
                iv_invoice_myheader_enterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                iv_invoice_myheader_unenterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoicedetail_unselected));
                layout10.setVisibility(View.VISIBLE);
                layout11.setVisibility(View.GONE);
                break;
            case R.id.iv_invoice_myheader_unenterprise:
                isEnterprise = false;
                type = 0;
                iv_invoice_myheader_enterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoicedetail_unselected));
                iv_invoice_myheader_unenterprise.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                layout10.setVisibility(View.GONE);
                layout11.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_invoice_myheader_authentication:
                // Each tap flips the flag, its 0/1 request copy and the switch icon together, so
                // they cannot drift apart.
                isAuthentication = !isAuthentication;
                if (isAuthentication) {
                    is_profession=1;//1可以,0不可以
                    iv_invoice_myheader_authentication.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_open));
                } else {
                    is_profession=0;//1可以,0不可以
                    iv_invoice_myheader_authentication.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_close));
                }
                break;
            case R.id.iv_invoice_myheader_default:
                isDefault = !isDefault;
                if (isDefault) {
                    is_default=1;//1=是,0=否
                    iv_invoice_myheader_default.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_open));
                } else {
                    is_default=0;//1=是,0=否
                    iv_invoice_myheader_default.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_myheader_close));
                }
                break;
            case R.id.btn_invoice_myheader_ok:
                // All values start null; only the visible type's fields are read below, so the
                // request map for the other type never sees them.
                String companyName = null;
                String companyTax = null;
                String companyAddress = null;
                String companyPhone = null;
                String bankName = null;
                String bankAccount = null;
                String headerName = null;

                // Fields are checked top to bottom, and the first empty one stops the submit with
                // a prompt, focus and the soft keyboard. TextUtils.isEmpty lets whitespace
                // through, so a value of " " counts as filled.
                if (isEnterprise) {
                    companyName = edt_invoice_myheader_name.getText().toString();
                    if (TextUtils.isEmpty(companyName)) {
                        show("请输入公司名");
                        edt_invoice_myheader_name.requestFocus();
                        UIUtil.showSoftInputFromWindow(InvoiceMyHeaderActivity.this, edt_invoice_myheader_name);
                        return;
                    }
                    companyTax = edt_invoice_myheader_num.getText().toString();
                    if (TextUtils.isEmpty(companyTax)) {
                        show("请填写纳税人识别号");
                        edt_invoice_myheader_num.requestFocus();
                        UIUtil.showSoftInputFromWindow(InvoiceMyHeaderActivity.this, edt_invoice_myheader_num);
                        return;
                    }
                    companyAddress = edt_invoice_myheader_address.getText().toString();
                    if (TextUtils.isEmpty(companyAddress)) {
                        show("请填写公司注册地址");
                        edt_invoice_myheader_address.requestFocus();
                        UIUtil.showSoftInputFromWindow(InvoiceMyHeaderActivity.this, edt_invoice_myheader_address);
                        return;
                    }
                    companyPhone = edt_invoice_myheader_phone.getText().toString();
                    if (TextUtils.isEmpty(companyPhone)) {
                        show("请填写公司注册电话");
                        edt_invoice_myheader_phone.requestFocus();
                        UIUtil.showSoftInputFromWindow(InvoiceMyHeaderActivity.this, edt_invoice_myheader_phone);
                        return;
                    }
                    bankName = edt_invoice_myheader_bankname.getText().toString();
                    if (TextUtils.isEmpty(bankName)) {
                        show("请填写公司开户银行");
                        edt_invoice_myheader_bankname.requestFocus();
                        UIUtil.showSoftInputFromWindow(InvoiceMyHeaderActivity.this, edt_invoice_myheader_bankname);
                        return;
                    }
                    bankAccount = edt_invoice_myheader_banknum.getText().toString();
                    if (TextUtils.isEmpty(bankAccount)) {
                        show("请填写银行账号");
                        edt_invoice_myheader_banknum.requestFocus();
                        UIUtil.showSoftInputFromWindow(InvoiceMyHeaderActivity.this, edt_invoice_myheader_banknum);
                        return;
                    }
                } else {
                    headerName = edt_invoice_myheader_headername.getText().toString();
                    if (TextUtils.isEmpty(headerName)) {
                        show("请输入抬头名称");
                        edt_invoice_myheader_headername.requestFocus();
                        UIUtil.showSoftInputFromWindow(InvoiceMyHeaderActivity.this, edt_invoice_myheader_headername);
                        return;
                    }
                }
                // A new header goes to the save endpoint without an id. The type sent is 1 for
                // enterprise and 2 for personal, which matches what onSuccess reads back as the
                // personal marker.
                if (isAddHeader) {
                    HashMap<String, String> map = new HashMap<>();
                    if (isEnterprise) {
                        // Enterprise requests carry every form value plus both switches; the
                        // personal branch sends only the name, type and default flag.
                        map.put("type", 1 + "");//1企业 2个人
                        map.put("head_name", companyName);
                        map.put("is_profession", is_profession + "");
                        map.put("company_tax", companyTax);
                        map.put("address", companyAddress);
                        map.put("mobile", companyPhone);
                        map.put("bank", bankName);
                        map.put("bank_account", bankAccount);
                        map.put("is_default", is_default + "");
                    } else {
                        map.put("type", 2 + "");//1企业 2个人
                        map.put("head_name", headerName);
                        map.put("is_default", is_default + "");
                    }
                    requestType = Constant.API_SpecialColumn_InvoiceHeard_Save;
                    sendRequestPost(BaseBean.class, Constant.API_SpecialColumn_InvoiceHeard_Save, map);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // The id is added only when the intent supplied a non-empty headerId;
                    // otherwise the update request goes out with no id key.
                    if(!TextUtils.isEmpty(headerId)){
                        map.put("id", headerId);
                    }
                    if (isEnterprise) {
                        map.put("type", 1 + "");//1企业 2个人
                        map.put("head_name", companyName);
                        map.put("is_profession", is_profession + "");
                        map.put("company_tax", companyTax);
                        map.put("address", companyAddress);
                        map.put("mobile", companyPhone);
                        map.put("bank", bankName);
                        map.put("bank_account", bankAccount);
                        map.put("is_default", is_default + "");
                    } else {
                        map.put("head_name", headerName);
                        map.put("type", 2 + "");//1企业 2个人
                        map.put("is_default", is_default + "");
                    }
                    // Setting requestType here makes onSuccess close the screen when the update
                    // call succeeds.
                    requestType = Constant.API_SpecialColumn_InvoiceHeard_UpDate;
                    sendRequestPost(BaseBean.class, Constant.API_SpecialColumn_InvoiceHeard_UpDate, map);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Required by the refresh base class; with refresh and load-more off, both callbacks do
     * nothing.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
