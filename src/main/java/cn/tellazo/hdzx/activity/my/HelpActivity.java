/*
 * Lists help questions from the server page by page, optionally filtered by a keyword, and opens a
 * question's detail in a popup when it is tapped. The keyword field is shared state: the search
 * button copies the edit text into it and refreshes only when it is non-empty, and clearing the
 * edit text resets it to "" and refreshes. Initial load, refresh and load-more all go through
 * requestData with the base class's page value. Both kinds of reply arrive in onSuccess and are
 * told apart by their type: a List for a page of questions, or a HelpProblemDetailBean for one
 * question. The bottom links open the feedback screen or a web page for contacting customer
 * service.
 */
package cn.tellazo.hdzx.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.model.HelpProblemBean;
import cn.tellazo.hdzx.model.HelpProblemDetailBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseRefreshActivity {
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.refresh_help)
    SmartRefreshLayout refresh_help;
    @ViewInject(R.id.rec_help)
    RecyclerView rec_help;
    @ViewInject(R.id.tv_help_search)
    TextView tv_help_search;
    @ViewInject(R.id.edt_help_search)
    EditText edt_help_search;
    SignleItemTypeAdapter<HelpProblemBean> adapter;
    /**
     * Backs the adapter, which reads item ids from it by position when an item is clicked.
     */
    List<HelpProblemBean> helpProblemBeanList = new ArrayList<>();
    /**
     * Sent with every page request; "" is sent as is when no search is active.
     */
    String keyword = "";
    HelpProblemDetailBean helpProblemDetailBean;
    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrame;

    @Override
    protected RefreshLayout getRefreshLayout() {
        return refresh_help;
    }

    @Override
    protected void initData() {
        // The first load uses the empty keyword and the page value held by the base class.
        requestData(keyword, page + "");

    }

    @Override
    protected void initView() {
        titleBarTitle.setText("帮助中心");
        titleBarTitle.setTextColor(getResources().getColor(R.color.white));
        backBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_titlebar_back_white));
        initStatusBar(false);
        initAdapter();
        tv_help_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = edt_help_search.getText().toString();
                // A search with an empty box does nothing here; clearing the box is handled by the
                // watcher below.
                if (!TextUtils.isEmpty(keyword)) {
                    refresh_help.autoRefresh();
                }
            }
        });
        edt_help_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when the text becomes empty, so typing does not search until the
                // button is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    keyword = "";
                    refresh_help.autoRefresh();
                }
            }
        });

    }

    private void initAdapter() {
        adapter = new SignleItemTypeAdapter<HelpProblemBean>(this, R.layout.item_help_problem, helpProblemBeanList) {
            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View view) {

            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            protected void convert(ViewHolder holder, HelpProblemBean helpProblemBean, int position) {
                holder.setText(R.id.tv_help_problem, helpProblemBean.getTitle());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HashMap<String, String> params = new HashMap<>();
                // Fetches the detail by the id of the tapped question; the reply is handled by the
                // HelpProblemDetailBean branch of onSuccess.
                params.put("id", helpProblemBeanList.get(position).getId() + "");
                sendRequestPost(HelpProblemDetailBean.class, Constant.API_SpecialColumn_HelpProblem_info, params);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_help.setLayoutManager(new LinearLayoutManager(this));
        rec_help.setAdapter(adapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_help;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isOpenRefresh() {
        return true;
    }

    /**
     * Page size is fixed at 10, and the keyword and page are sent as strings.
     */
    private void requestData(String keyword, String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("page_size", "10");
        // The TypeToken makes the reply parse into List<HelpProblemBean>, which onSuccess
        // recognises with instanceof List.
        Type type = new TypeToken<List<HelpProblemBean>>() {
        }.getType();
        sendRequestNoDialogPost(type, Constant.API_SpecialColumn_HelpProblem_LSIT, params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh and load-more send the same request; which page is fetched depends on the page
        // value kept by the base class.
        requestData(keyword, page + "");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestData(keyword, page + "");
    }

    @Override
    public void onSuccess(Object data) {
        // On a refresh the old items are cleared first, so a search that finds nothing shows no
        // questions. A non-empty page is added to the list. An empty page stops load-more, and the
        // toast appears only while a keyword is set and no questions are shown.
        if (data instanceof List) {
            List<HelpProblemBean> list = (List<HelpProblemBean>) data;
            if (isRefresh) {
                helpProblemBeanList.clear();
                refresh_help.finishRefresh();
            }
            if (list.size() > 0) {
                helpProblemBeanList.addAll(list);
                refresh_help.finishLoadMore();
            } else {
                if (!TextUtils.isEmpty(keyword) && helpProblemBeanList.isEmpty()) {
                    ToastUtils.show("没有搜索到相关的问题噢~");
                }
                refresh_help.finishLoadMoreWithNoMoreData();
            }
            adapter.notifyDataSetChanged();
        } else if (data instanceof HelpProblemDetailBean) {
            helpProblemDetailBean = (HelpProblemDetailBean) data;
            // Shows the fetched title and content in a popup dialog and keeps the bean in
            // helpProblemDetailBean.
            PopupDialogUtil.showHelpProblemDetailDialog(1, HelpActivity.this, helpProblemDetailBean.getTitle(), helpProblemDetailBean.getContent(), null, null);

        }

    }


    @OnClick({R.id.backBtn, R.id.iv_help_feedback, R.id.tv_help_feedback, R.id.iv_help_call, R.id.tv_help_call})
    public void clicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.iv_help_feedback:
            case R.id.tv_help_feedback:
                // Both the feedback icon and the feedback label lead to the same screen.
                jumpActivity(FeedBackActivity.class, false);
                break;
            case R.id.iv_help_call:
            case R.id.tv_help_call:
                bundle = new Bundle();
                bundle.putString("title", "联系客服");
                // The contact page is loaded in WebViewActivity from the rich-text base URL with
                // "contact_service" appended, with the title bar shown.
                bundle.putString("url", Constant.URL_RICH_TEXT + "contact_service");
                bundle.putBoolean("showTitleBar", true);
                jumpActivity(WebViewActivity.class, bundle, false);
                break;
        }
    }
}
