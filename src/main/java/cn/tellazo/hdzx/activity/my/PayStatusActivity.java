/*
 * Shows the result of a payment from two intent extras. The boolean "status" chooses the success
 * or failure layout, and the "msg" string goes into whichever text view that layout makes visible.
 * Both buttons go back.
 */
package cn.tellazo.hdzx.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class PayStatusActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.titleBarTitle)
    TextView title;
    @ViewInject(R.id.iv_pay_status)
    ImageView iv_pay_status;
    @ViewInject(R.id.tv_status)
    TextView tv_status;
    @ViewInject(R.id.operate_btn)
    TextView operate_btn;
    @ViewInject(R.id.tv_amount)
    TextView tv_amount;
    @ViewInject(R.id.tv_failure)
    TextView tv_failure;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_status);
        ViewUtils.inject(this);
        setStatusBarColor(this,android.R.color.transparent);
        setAndroidNativeLightStatusBar(this,true);
        Intent intent = getIntent();
        if (intent!=null){

            // A missing "status" extra reads as false, so the failure layout is the default.
            boolean status = intent.getBooleanExtra("status",false);
            // On success this value goes to the amount view; on failure it goes to tv_failure.
            String amount = intent.getStringExtra("msg");

            if (status){
                tv_status.setText("支付成功");
                title.setText("支付成功");
                // An empty or missing message leaves the view's existing text, but the view is
                // still made visible.
                if (!TextUtils.isEmpty(amount)){
                    tv_amount.setText(amount);
                }
                tv_amount.setVisibility(View.VISIBLE);
                tv_failure.setVisibility(View.GONE);
                iv_pay_status.setImageResource(R.drawable.pay_status_success);
            }else {
                tv_status.setText("支付失败");
                title.setText("支付失败");
                iv_pay_status.setImageResource(R.drawable.pay_status_failed);
                tv_amount.setVisibility(View.GONE);
                tv_failure.setVisibility(View.VISIBLE);
               // The same rule applies on failure: empty text keeps the view's current content.
               if (!TextUtils.isEmpty(amount)){
                   tv_failure.setText(amount);
               }
            }
        }
    }

    @OnClick({R.id.backBtn,R.id.operate_btn})
    public void clicked(View view){
        switch (view.getId())
        {
            case R.id.backBtn:
            // Both cases fall through to the same back navigation.
            case R.id.operate_btn:
                onBackPressed();
                break;
        }
    }
}
