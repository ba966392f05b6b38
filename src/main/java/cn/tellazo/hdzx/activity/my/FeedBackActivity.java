/*
 * Lists the user's feedback entries, marks unread ones with a dot, and opens a detail dialog for
 * an entry when it is tapped. The list loads once in initData through the base class's
 * sendRequestPost, and onSuccess only handles the response when requestType still names the list
 * endpoint. Details come from a separate direct HttpPostHelper call whose callback shows and hides
 * a loading dialog and parses the reply with Gson. Adding feedback opens FeedBackAddActivity with
 * request code 100, and a RESULT_OK return reloads the whole list.
 */
package cn.tellazo.hdzx.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.FeedBackInfoBean;
import cn.tellazo.hdzx.model.FeedBackListBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackActivity extends BaseRefreshActivity {

    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;

    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrame;

    @ViewInject(R.id.rec_feedback_list)
    RecyclerView rec_feedback_list;


    /**
     * The adapter's backing list; onSuccess replaces its contents in place so the adapter keeps
     * the same reference.
     */
    List<FeedBackListBean> feedBackListBeanList = new ArrayList<>();

    SignleItemTypeAdapter<FeedBackListBean> adapter;

    @Override
    protected void initView() {
        titleBarTitle.setText("意见反馈");
        titleBarTitle.setTextColor(getResources().getColor(R.color.color333333));

        navFrame.setBackgroundColor(getResources().getColor(R.color.white));
        initAdatper();

    }

    private void initAdatper() {

        adapter = new SignleItemTypeAdapter<FeedBackListBean>(this, R.layout.item_feedback_list, feedBackListBeanList) {
            @Override
            protected void convert(ViewHolder holder, final FeedBackListBean feedBackListBean, int position) {
                // An isRead value of 0 marks the entry as unread and shows the dot; any other
                // value hides it.
                if (feedBackListBean.getIsRead() == 0) {
                    holder.setVisible(R.id.iv_feedback_list_point, true);

                } else {
                    holder.setVisible(R.id.iv_feedback_list_point, false);

                }
                holder.setText(R.id.tv_feedback_list_title, feedBackListBean.getContent());

                // The click listener is set again each time a row is bound, so it always acts on
                // the entry currently shown in that row view.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadFeedbackDetail(String.valueOf(feedBackListBean.getId()));
                        // Hides the dot on this row view as soon as the row is tapped, without
                        // waiting for the detail request.
                        holder.setVisible(R.id.iv_feedback_list_point, false);
                    }
                });
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }
        };
        rec_feedback_list.setLayoutManager(new LinearLayoutManager(this));
        rec_feedback_list.setAdapter(adapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feed_back;
    }

    /**
     * This screen has no refresh layout, and refresh and load-more are both turned off, so the two
     * handlers below are left empty.
     */
    @Override
    protected RefreshLayout getRefreshLayout() {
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
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    protected void initData() {
        // requestType is set before sending so that onSuccess can tell the list response apart;
        // the TypeToken makes the reply parse as a list of entries instead of a single object.
        requestType = Constant.API_SpecialColumn_FeedBack_List;
        sendRequestPost(new TypeToken<List<FeedBackListBean>>() {
        }.getType(), Constant.API_SpecialColumn_FeedBack_List, new HashMap<String, String>());
    }

    @Override
    public void onSuccess(Object data) {

        if (Constant.API_SpecialColumn_FeedBack_List.equals(requestType)) {
            List<FeedBackListBean> dataList = (List<FeedBackListBean>) data;
            feedBackListBeanList.clear();
            feedBackListBeanList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }


    }

    @OnClick({R.id.tv_feedback_add, R.id.backBtn})
    public void clicked(View view) {

        switch (view.getId()) {
            case R.id.tv_feedback_add:
                // Request code 100 is the code onActivityResult checks to decide whether to
                // reload.
                jumpActivityForResult(FeedBackAddActivity.class, 100, false);
                break;
            case R.id.backBtn:
                onBackPressed();


        }

    }

    private void loadFeedbackDetail(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);

        // Calls the detail endpoint directly instead of through the base request path, so this
        // reply never reaches onSuccess. The loading dialog is shown in requestStart and dismissed
        // in requestFinish.
        HttpPostHelper.httpPost(this, Constant.API_FeedBack_Info, new NOToastHttpCallBack() {
            @Override
            public void requestStart() {
                super.requestStart();
                showLoadingDialog();
            }

            @Override
            public void successCallBack(String response) {
                super.successCallBack(response);
                Gson gson = new Gson();
                // The raw response is parsed as one detail object; its question, reply, reply time
                // and images go to the dialog in mode 2.
                FeedBackInfoBean feedBackInfoBean = gson.fromJson(response, FeedBackInfoBean.class);
                PopupDialogUtil.showHelpProblemDetailDialog(2, FeedBackActivity.this,feedBackInfoBean.getContent(),feedBackInfoBean.getReply_content(),feedBackInfoBean.getApp_reply_time(),feedBackInfoBean.getApp_img_list());
            }

            @Override
            public void requestFinish() {
                super.requestFinish();
                dismmisLoadingDialog();
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen (code 100, RESULT_OK) reloads the list; a
        // cancelled add leaves it as it was.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    initData();
                }
                break;
        }
    }
}
