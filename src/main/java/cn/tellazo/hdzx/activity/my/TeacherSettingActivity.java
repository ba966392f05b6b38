/*
 * Lets the user pick one teacher or coach from a paged list that can be searched, and returns the
 * pick to the calling screen. The "type" extra selects both the title and hint and the list
 * endpoint. loadData posts page, page size and an optional filter, and PageHelper4XRecyclerView
 * pages through results and fills the shared listData that the adapter shows. Tapping an item
 * marks it alone as selected, and confirm returns the first selected item under "bean" with
 * RESULT_OK.
 */
package cn.tellazo.hdzx.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.adapter.MyTeacherItemViewDelegate;
import cn.tellazo.hdzx.adapter.MyTeacherSettingAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.model.TeacherInfoBean;
import cn.tellazo.hdzx.model.TeacherInfoPageBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PageHelper4XRecyclerView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherSettingActivity extends TellaZoBaseActivity implements MyTeacherItemViewDelegate.IOnTeacherSelectedListener {
    @ViewInject(R.id.titleBarTitle)
    TextView title;

    @ViewInject(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    @ViewInject(R.id.input)
    EditText input;

    /**
     * Items from the latest successful response; successCallBack fills it and requestFinish wraps
     * it for the page helper.
     */
    private ArrayList<TeacherInfoBean> list;

    private MyTeacherSettingAdapter adapter;
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();

    private PageHelper4XRecyclerView<AutoLoadMoreRecyclerView, Pair<RecyclerViewItemViewEnum, Object>> pageHelper;

    /**
     * Page size, 20: sent as page_size and given to the page helper so it can tell when the last
     * page has arrived.
     */
    private int pageNum = 20;

    /**
     * Set by successCallBack and cleared by requestFailure, then read in requestFinish to pick
     * loadSuccess or loadFailure.
     */
    private boolean requestSuccess = false;

    private String keywords, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_setting);
        ViewUtils.inject(this);
        //透明状态栏
        setStatusBarColor(this, android.R.color.transparent);
        //状态栏字体暗色
        setAndroidNativeLightStatusBar(this, true);

        type = getIntent().getStringExtra("type");

        title.setText("我的讲师");
        input.setHint("输入会员讲师名称或手机号");
        if (!TextUtils.isEmpty(type) && type.equals("coach")) {
            title.setText("我的教练");
            input.setHint("输入会员教练名称或手机号");
        }
        // A search runs only for non-empty text and always restarts at page 1; returning false
        // lets the default editor action go on.
        input.setOnEditorActionListener((view, actionId, event) -> {
            if (!TextUtils.isEmpty(input.getText().toString())) {
                keywords = input.getText().toString();
                loadData(1);
            }
            return false;
        });

        adapter = new MyTeacherSettingAdapter(this, listData, this);
        listView.setAdapter(adapter);

        // The page helper calls loadData with the next page number when the list scrolls to its
        // end.
        pageHelper = new PageHelper4XRecyclerView<>(listView, adapter, (page) -> loadData(page), pageNum, listData);
        loadData(1);
    }

    @OnClick({R.id.backBtn, R.id.confirmBtn, R.id.cancelBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
            case R.id.cancelBtn:
                onBackPressed();
                break;
            case R.id.confirmBtn:
                TeacherInfoBean bean = null;
                // The first selected item wins; with nothing selected, bean stays null and the
                // result is still RESULT_OK with a null extra. The cast assumes every row holds a
                // TeacherInfoBean.
                for (Pair<RecyclerViewItemViewEnum, Object> pair : adapter.getDatas()) {
                    TeacherInfoBean item = (TeacherInfoBean) pair.second;
                    if (item.selected) {
                        bean = item;
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void loadData(int page) {
        String url = Constant.API_COACH_LIST;
        // Only the exact value "teacher" uses the teacher list; any other value, including null,
        // loads coaches.
        if ("teacher".equals(type)) {
            url = Constant.API_TEACHER_LIST;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(input.getText().toString().trim())) {
            // Trimmed digits-only input filters by mobile, anything else by fullname: "13800"
            // sends mobile=13800, while "Li 1" sends fullname=Li 1.
            if (TextUtils.isDigitsOnly(input.getText().toString().trim())) {
                params.put("mobile", input.getText().toString().trim());
            } else {
                params.put("fullname", input.getText().toString().trim());
            }
        }
        HttpPostHelper.httpPost(this, url, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                requestSuccess = true;
                TeacherInfoPageBean bean = new Gson().fromJson(result, TeacherInfoPageBean.class);
                if (bean != null) {
                    list = bean.data;
                }
                // A response with no data becomes an empty list, so requestFinish's loop and
                // loadSuccess get a list with no rows instead of null.
                if (list == null) {
                    list = new ArrayList<>();
                }
            }

            @Override
            public void requestFailure(String errorCode, String errorMessage) {
                super.requestFailure(errorCode, errorMessage);
                requestSuccess = false;
            }

            @Override
            public void requestFinish() {
                super.requestFinish();
                if (requestSuccess) {
                    // This local list holds only the current page; the page helper merges it into
                    // the field list of the same name that the adapter shows.
                    List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();
                    for (TeacherInfoBean infoBean : list) {
                        listData.add(new Pair<RecyclerViewItemViewEnum, Object>(RecyclerViewItemViewEnum.MyTeacherItemView, infoBean));
                    }
                    pageHelper.loadSuccess(page, listData);
                } else {
                    pageHelper.loadFailure(page);
                }
            }
        }, params);
    }

    @Override
    public void onTeacherSlected(TeacherInfoBean bean) {
        for (Pair<RecyclerViewItemViewEnum, Object> pair : adapter.getDatas()) {
            // Compared by reference, so only the tapped instance ends up selected and all others
            // are cleared; the full refresh redraws each row's state.
            if (pair.second != bean) {
                ((TeacherInfoBean) pair.second).selected = false;
            } else {
                ((TeacherInfoBean) pair.second).selected = true;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
