/*
 * Shows the event check-in screen: it inflates the layout, binds the annotated views, makes the
 * status bar transparent with dark icons and sets the title text. The back button closes the
 * screen.
 */
package cn.tellazo.hdzx.activity.homePage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 活动签到
 */
public class CheckInActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.userName)
    TextView userName;
    @ViewInject(R.id.vipIcon)
    ImageView vipIcon;
    @ViewInject(R.id.className)
    TextView className;
    @ViewInject(R.id.phone)
    TextView phone;
    @ViewInject(R.id.address)
    TextView address;
    @ViewInject(R.id.time)
    TextView time;
    @ViewInject(R.id.failureReason)
    TextView failureReason;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.checkInSuccesFrame)
    LinearLayout checkInSuccesFrame;
    @ViewInject(R.id.checkInFailureFrame)
    LinearLayout checkInFailureFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        // ViewUtils.inject looks up each @ViewInject id in the inflated layout, so it must come
        // after setContentView or every bound field stays null.
        ViewUtils.inject(this);

        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);

        // titleBarTitle is only non-null once the inject call above has run, so this line must
        // follow it.
        titleBarTitle.setText("活动签到");


    }

    /**
     * Bound to the back button by ViewUtils.inject; the switch dispatches on the clicked view's
     * id.
     */
    @OnClick({R.id.backBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
        }
    }

}
