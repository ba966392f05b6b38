/*
 * Shows a placeholder screen whose only action is the back button. onCreate sets the layout,
 * injects the annotated click handler, then sets a transparent, light-style status bar.
 */
package cn.tellazo.hdzx.activity;

import android.os.Bundle;
import android.view.View;

import cn.tellazo.hdzx.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class OpenSoonActivity extends TellaZoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_soon);
        // Runs after setContentView so the backBtn id in the @OnClick annotation exists in the
        // inflated layout.
        ViewUtils.inject(this);
        setStatusBarColor(this,android.R.color.transparent);
        setAndroidNativeLightStatusBar(this,true);
    }

    @OnClick(value = {R.id.backBtn})
    public void clicked(View view){
        switch (view.getId()){
            case R.id.backBtn:
                onBackPressed();
                break;
            default:break;
        }
    }
}
