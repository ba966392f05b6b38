/*
 * Lets the user rate and comment on a column, or on one course inside it. The ids, title, image
 * and learner count come from the launching intent's extras in initData. On submit, the click
 * handler builds a form map and posts it to one of two endpoints: the course endpoint when a
 * course id was supplied, the column endpoint otherwise. requestType records which endpoint was
 * used so onSuccess can recognise the reply. On success it posts an UpdatePageStateEvent, returns
 * RESULT_OK and closes. Pull-to-refresh and paging are turned off.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.event.UpdatePageStateEvent;
import cn.tellazo.hdzx.model.SpecialColumnDetailBean;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ClassEvaluateActivity extends BaseRefreshActivity {

    @ViewInject(R.id.backBtn)
    ImageView backBtn;

    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrameToolbar;

    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;

    @ViewInject(R.id.titleBarRightIcon)
    ImageView titleBarRightIcon;

    @ViewInject(R.id.iv_evaluate_img)
    ImageView ivEvaluateImage;

    @ViewInject(R.id.tv_evaluate_title)
    TextView tvEvaluateTitle;

    @ViewInject(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;

    @ViewInject(R.id.edt_evaluate)
    EditText etEvaluate;

    @ViewInject(R.id.startbar_evaluate)
    SimpleRatingBar mStartbar;

    /**
     * Both ids stay null when the intent carries no extras, so a submit would then send a null
     * cate_id.
     */
    private String mCateId;
    private String mCourseId;
    /**
     * Set just before each post and compared in onSuccess, so only replies to the two comment
     * endpoints close the screen.
     */
    String requestType;


    @Override
    protected void initView() {
        // Must run first: every @ViewInject field is null until injection, and the lines below use
        // them.
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        titleBarTitle.setText("立即评价");
        titleBarTitle.setTextSize(18);
        navFrameToolbar.setBackground(getResources().getDrawable(R.color.white));
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            String cateTitle = extras.getString("cate_title");
            mCateId = extras.getString("cate_id");
            mCourseId = extras.getString("course_id");
            String cateImage = extras.getString("cate_image");
            String studentCount = extras.getString("cate_student_count");
            tvEvaluateTitle.setText(cateTitle);
            tvEvaluateNum.setText(studentCount + "次学习");
            mNetPicUtil.display(ivEvaluateImage, cateImage);
        }

    }

    @OnClick({R.id.btn_commit, R.id.backBtn})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.btn_commit:
                String trim = etEvaluate.getText().toString().trim();
                if (TextUtils.isEmpty(trim)){
                    ToastUtils.show("请输入评论内容");
                    return;
                }
                // The cast drops any fraction, so a 3.5-star rating is sent as "3".
                int rating = (int) mStartbar.getRating();
                HashMap<String,String> map=new HashMap<>();
                map.put("cate_id",mCateId);
                map.put("comment_content",trim);
                map.put("star", String.valueOf(rating));
                // A non-empty course id marks this as a course review; it is added to the map only
                // in that case.
                if (!TextUtils.isEmpty(mCourseId)){
                    map.put("course_id",mCourseId);
                    requestType = Constant.API_SpecialColumn_Comment_Class_Evaluate;
                    sendRequestPost(SpecialColumnDetailBean.class,Constant.API_SpecialColumn_Comment_Class_Evaluate,
                            map);
                }else{
                    requestType = Constant.API_SpecialColumn_Comment_Cate;
                    sendRequestPost(SpecialColumnDetailBean.class,Constant.API_SpecialColumn_Comment_Cate,
                            map);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        // Returning null is only acceptable because isOpenRefresh and isLoadMore both report
        // false.
        return null;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    public void onSuccess(Object json) {
        if (Constant.API_SpecialColumn_Comment_Cate.equals(requestType)||
        Constant.API_SpecialColumn_Comment_Class_Evaluate.equals(requestType)) {
            ToastUtils.show("评论成功");
            // The event is posted before finish() so listeners can refresh while this screen is
            // still closing.
            EventBus.getDefault().post(new UpdatePageStateEvent());
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onError(String code, String message) {

    }
}
