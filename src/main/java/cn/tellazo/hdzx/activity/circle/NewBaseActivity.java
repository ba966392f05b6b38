/*
 * Base for data-binding screens. onCreate makes the status bar transparent with dark icons,
 * inflates getLayoutId() into binding, wires the shared title bar, and then calls initView and
 * initData in that order. Subclasses supply the layout and the view setup, and they may override
 * initData and getActivityTitle.
 */
package cn.tellazo.hdzx.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public abstract class NewBaseActivity<VDB extends ViewDataBinding> extends LajiActivity {

    protected VDB binding;
    protected ImageView backBtn;
    protected TextView titleBarTitle;
    protected ImageView titleBarRightIcon;
    protected TextView titleBarRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // binding must be assigned before initView and initData, because subclasses reach their
        // views through it.
        binding = DataBindingUtil.setContentView(this,getLayoutId());
        initTitle();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initTitle() {
        backBtn = (ImageView) this.findViewById(R.id.backBtn);
        titleBarTitle = (TextView) this.findViewById(R.id.titleBarTitle);
        titleBarRightIcon = (ImageView) this.findViewById(R.id.titleBarRightIcon);
        titleBarRightText = (TextView) this.findViewById(R.id.titleBarRightText);

        // Layouts without a title bar stop here. When the title is present, backBtn is expected to
        // be present as well.
        if(titleBarTitle==null){
            return;
        }

        backBtn.setOnClickListener(v -> {
            finish();
        });

        titleBarTitle.setText(getActivityTitle());
    }

    protected void initStatusBar(boolean isDark){
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, isDark);
    }

    private void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // true adds the light-status-bar flag, which gives dark icons over the transparent bar. In
        // both modes the layout extends under the status bar.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 更改状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Below API 21 the window is left unchanged. statusColor is a color resource id that is
        // resolved through getResources, not a color value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }

    protected void initData() {

    }

    protected abstract void initView() ;

    protected void startActivity(Class c) {
        startActivity(new Intent(this, c));
    }

    protected void startActivity(Class c, int request) {
        startActivityForResult(new Intent(this, c), request);
    }

    protected String getActivityTitle(){
        return "";
    }
}
