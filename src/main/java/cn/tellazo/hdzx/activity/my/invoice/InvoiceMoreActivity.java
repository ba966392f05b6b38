/*
 * Lets the user view and edit four optional invoice extras (bank, phone, address, remark) and
 * hands them back to the screen that opened it. onCreate binds the views, attaches the length
 * counters and then prefills the fields from the InvoceRemarkBean passed under the "data" extra.
 * It falls back to an empty bean when none arrives. The OK button copies the field text into that
 * bean and returns it as the activity result. Back leaves without a result, and the examples link
 * only opens a dialog.
 */
package cn.tellazo.hdzx.activity.my.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.model.InvoceRemarkBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 更多内容
 */
public class InvoiceMoreActivity extends TellaZoBaseActivity {
    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrame;

    /**
     * Always non-null once onCreate returns: a missing "data" extra and a null one both fall back
     * to a new instance, so the OK handler can write into it without a check.
     */
    private InvoceRemarkBean invoceRemarkBean;
    @ViewInject(R.id.edt_invoice_more_companybank)
    EditText edt_invoice_more_companybank;
    @ViewInject(R.id.edt_invoice_more_mobile)
    EditText edt_invoice_more_mobile;
    @ViewInject(R.id.edt_invoice_more_address)
    EditText edt_invoice_more_address;
    @ViewInject(R.id.edt_invoice_more_remark)
    EditText edt_invoice_more_remark;
    @ViewInject(R.id.tv_invoice_more_bankname_lenth)
    TextView tv_invoice_more_bankname_lenth;
    @ViewInject(R.id.tv_invoice_more_address_lenth)
    TextView tv_invoice_more_address_lenth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_more);
        // Binds the @ViewInject fields and the @OnClick handler; every view field stays null until
        // this runs, so it must come before the first view access below.
        ViewUtils.inject(this);
        setStatusBarColor(InvoiceMoreActivity.this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(InvoiceMoreActivity.this, true);
        navFrame.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarTitle.setText("更多内容");
        // Listeners are attached before the fields are prefilled, so the setText calls below fire
        // onTextChanged and both counters start at the prefilled lengths.
        initClick();
        if(getIntent().hasExtra("data")){
            invoceRemarkBean= (InvoceRemarkBean) getIntent().getSerializableExtra("data");
            if(invoceRemarkBean!=null){
                edt_invoice_more_companybank.setText(invoceRemarkBean.getBank());
                edt_invoice_more_address.setText(invoceRemarkBean.getCompany_address());
                edt_invoice_more_mobile.setText(invoceRemarkBean.getCompany_mobile());
                edt_invoice_more_remark.setText(invoceRemarkBean.getRemark());
            }else{
                invoceRemarkBean=new InvoceRemarkBean();
            }
        }else{
            invoceRemarkBean=new InvoceRemarkBean();
        }
    }

    /**
     * Both watchers act only in onTextChanged. The label is refreshed for lengths 0 to 50; longer
     * text leaves it at the last value shown, e.g. typing from 50 to 51 characters keeps "50/50".
     */
    private void initClick() {
        edt_invoice_more_companybank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()<=50){
                    tv_invoice_more_bankname_lenth.setText(s.length()+"/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_invoice_more_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()<=50){
                    tv_invoice_more_address_lenth.setText(s.length()+"/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_invoice_more_ok, R.id.backBtn, R.id.tv_invoice_more_examples})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // Leaves without calling setResult, so the caller gets the default cancelled
                // result and none of the edits.
                onBackPressed();
                break;
            case R.id.btn_invoice_more_ok:
                // All four fields are written back, including empty ones as empty strings. The
                // bean then goes back under the same "data" key it arrived with, with RESULT_OK.
                invoceRemarkBean.setCompany_address(edt_invoice_more_address.getText().toString());
                invoceRemarkBean.setCompany_mobile(edt_invoice_more_mobile.getText().toString());
                invoceRemarkBean.setBank(edt_invoice_more_companybank.getText().toString());
                invoceRemarkBean.setRemark(edt_invoice_more_remark.getText().toString());
                Intent intent=new Intent();
                intent.putExtra("data",invoceRemarkBean);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_invoice_more_examples:
                PopupDialogUtil.showInvoiceExamplesDialog(InvoiceMoreActivity.this);
                break;
            default:
                break;
        }
    }
}
