/*
 * Lists one circle's members in pages of up to 200, with keyword search, pull-to-refresh and
 * load-more, and lets the user act on a member from a bottom dialog. Every load goes through
 * getMemberData, which sends circle_id, keyword and page and passes the returned list to
 * setDataList. The page field is state shared by the refresh, load-more, search and clear paths,
 * and each sets it before calling getMemberData. Tapping a row goes through checkMember to one of
 * two dialogs, chosen by the member's status, and each dialog button calls startOpr with a numeric
 * code. A successful operation reloads the list from page 1.
 */
package cn.tellazo.hdzx.activity.circle;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.circle.MembersManagerAdapter;
import cn.tellazo.hdzx.databinding.ActivityMembersManagerBinding;
import cn.tellazo.hdzx.model.circle.CircleMembeManagerBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MembersManagerActivity extends NewBaseActivity<ActivityMembersManagerBinding> {

    /**
     * 1-based page number sent with each request. Refresh, search, clear and operations reset it
     * to 1, load-more raises it, and a failed load-more lowers it back.
     */
    private int page = 1;
    private MembersManagerAdapter membersManagerAdapter;
    /**
     * Used both as the request size and as the threshold for ending load-more: a page with fewer
     * than 200 rows marks the list as complete.
     */
    private final int pageSize = 200;
    /**
     * Search term sent with each request. It is null until a search runs and becomes the empty
     * string when the search box is cleared.
     */
    private String keyword;
    /**
     * Read from the CRICLE_JOB_KEY extra, default false. When false, the member dialog never shows
     * the edit button.
     */
    private boolean isCricleHave = false;
    /**
     * Read from the "circle_id_key" extra, default 0, and sent as a decimal string in both the
     * list request and the operation request.
     */
    private int circle_id;

    public static final String CRICLE_JOB_KEY = "cricle_job_key";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_members_manager;
    }


    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.tvRvMembers.setLayoutManager(manager);
        membersManagerAdapter = new MembersManagerAdapter();
        // Row taps arrive here with the tapped item, and checkMember decides which dialog, if any,
        // to show.
        membersManagerAdapter.setManagerJob(new MembersManagerAdapter.ManagerJob() {
            @Override
            public void onManager(CircleMembeManagerBean.CircleMemberItemBean circleMemberItemBean) {
                checkMember(circleMemberItemBean);
            }
        });
        binding.tvRvMembers.setAdapter(membersManagerAdapter);
        binding.srView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page. If that request fails, the error handler in
                // getMemberData decrements it again so the same page is asked for next time.
                page++;
                getMemberData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMemberData();
            }
        });

        // Clearing the text fires the TextWatcher below, which resets keyword and page and
        // reloads, so this listener needs no reload of its own.
        binding.ivDelectSearch.setOnClickListener(v -> {
            binding.edSearchManager.setText("");
        });

        binding.edSearchManager.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = binding.edSearchManager.getText().toString();
                // An empty box consumes the action without searching. The unfiltered list is
                // reloaded by the TextWatcher when the box becomes empty.
                if (TextUtils.isEmpty(text)) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = text;
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search starts from the first page so that setDataList replaces the
                    // rows rather than appending to them.
                    page = 1;
                    getMemberData();
                    return true;
                }
                return false;
            }
        });

        binding.edSearchManager.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.ivDelectSearch.setVisibility(View.VISIBLE);
                } else {
                    // Runs on any edit that leaves the box empty, including the clear button, and
                    // reloads the unfiltered first page.
                    binding.ivDelectSearch.setVisibility(View.GONE);
                    keyword = "";
                    page = 1;
                    getMemberData();
                }

            }
        });

    }


    @Override
    protected void initData() {
        super.initData();
        // The extras must be read before the first request, because getMemberData sends circle_id.
        isCricleHave = getIntent().getBooleanExtra(CRICLE_JOB_KEY, false);
        circle_id = getIntent().getIntExtra("circle_id_key", 0);
        getMemberData();


    }

    private void getMemberData() {
        // The loading dialog is skipped during a pull-to-refresh, where the refresh header already
        // shows progress.
        if (!binding.srView.isRefreshing()) {
            showLoadingDialog();
        }
        // On success, the list is applied first and the dialog is dismissed after. On error, the
        // dialog is dismissed, the indicator is finished and a load-more page is given back.
        IpiService.memberManagerList(this, circle_id + "", keyword, page, pageSize)
                .doOnNext(circleMembeManagerBeanRxBaseModel -> {
                    setDataList(circleMembeManagerBeanRxBaseModel.data.list);
                })
                .doOnNext(circleMembeManagerBeanRxBaseModel -> dismmisLoadingDialog())
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                    if (binding.srView.isRefreshing()) {
                        binding.srView.finishRefresh();
                    } else if (binding.srView.isLoading()) {
                        binding.srView.finishLoadMore();
                        // Undoes the increment from onLoadMore. For example, if page 3 fails, page
                        // goes back to 2 and the next load-more asks for page 3 again.
                        page--;
                    }
                })
                .subscribe(new EmptyObserver());
    }

    private void setDataList(List<CircleMembeManagerBean.CircleMemberItemBean> mList) {

        // Page 1 (first load, refresh, search, clear or after an operation) replaces the adapter
        // contents, and later pages append.
        if (page == 1) {
            membersManagerAdapter.updateData(mList);
            checkAdapterData(mList);
        } else {
            membersManagerAdapter.addMore(mList);
        }
        if (binding.srView.isRefreshing()) {
            binding.srView.finishRefresh();
        } else if (binding.srView.isLoading()) {
            binding.srView.finishLoadMore();
        }
        // With 200 rows, load-more stays on. With 150 rows, no-more-data is set and the footer
        // stops asking for another page.
        if (mList.size() < pageSize) {
            binding.srView.setNoMoreData(true);
        } else {
            binding.srView.setNoMoreData(false);
        }
    }

    private void checkAdapterData(List<CircleMembeManagerBean.CircleMemberItemBean> list) {
        // Checked only on page 1, after the adapter already holds the new list. An empty search
        // result therefore clears the rows and also shows the message naming the keyword.
        if (!TextUtils.isEmpty(keyword) && list.isEmpty()) {
            binding.llShowResults.setVisibility(View.VISIBLE);
            binding.tvSearchMessage.setText("找不到任何与“" + keyword + "”匹配的内容");
        } else {
            binding.llShowResults.setVisibility(View.GONE);
            if (binding.srView.isRefreshing()) binding.srView.finishRefresh();
        }
    }


    private void checkMember(CircleMembeManagerBean.CircleMemberItemBean circleMemberItemBean) {
        // Status 0 opens the dialog from showCheckDialog and status 1 the one from
        // showManagerDialog. Any other status does nothing.
        if (circleMemberItemBean.status == 0) {
            showCheckDialog(circleMemberItemBean);
        } else if (circleMemberItemBean.status == 1) {
            showManagerDialog(circleMemberItemBean);
        }

    }

    /**
     * Both dialogs reuse the same bottom-sheet layout and repurpose its tv_edit, tv_delect and
     * tv_cancle views. Without the CRICLE_JOB_KEY flag, only delete (code 5) and cancel are shown.
     */
    private void showManagerDialog(CircleMembeManagerBean.CircleMemberItemBean circleMemberItemBean) {
        Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        TextView cancleView = dialog.findViewById(R.id.tv_cancle);
        TextView deleteView = dialog.findViewById(R.id.tv_delect);
        TextView editView = dialog.findViewById(R.id.tv_edit);
        cancleView.setOnClickListener(v -> dialog.dismiss());
        // With the flag, level 2 and level 3 members get a relabelled edit button, and every other
        // level hides it.
        if (isCricleHave) {
            if (circleMemberItemBean.level == 2) {
                editView.setText("取消管理员身份");
            }else if(circleMemberItemBean.level == 3&&circleMemberItemBean.status == 1){
                editView.setText("添加为子管理员");
            }
            else {
                editView.setVisibility(View.GONE);
            }
        } else {
            editView.setVisibility(View.GONE);
            deleteView.setText("删除");
        }

        // Dismisses the dialog, then sends code 3 for a level 2 member or code 4 for a level 3
        // member.
        editView.setOnClickListener(v -> {
            dialog.dismiss();
            if(circleMemberItemBean.level == 2){
                editView.setText("取消管理员身份");
                startOpr(circleMemberItemBean.member_id, 3);
            }else if(circleMemberItemBean.level == 3){
                startOpr(circleMemberItemBean.member_id, 4);
            }

        });
        deleteView.setOnClickListener(v -> {
            dialog.dismiss();
            startOpr(circleMemberItemBean.member_id, 5);
        });

        dialog.show();
    }

    /**
     * Bottom sheet for a status 0 member: tv_edit becomes the pass button, which sends code 1, and
     * tv_delect becomes the reject button, which sends code 2.
     */
    private void showCheckDialog(CircleMembeManagerBean.CircleMemberItemBean circleMemberItemBean) {
        Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        TextView cancleView = dialog.findViewById(R.id.tv_cancle);
        TextView rejectView = dialog.findViewById(R.id.tv_delect);
        TextView passView = dialog.findViewById(R.id.tv_edit);
        cancleView.setOnClickListener(v -> dialog.dismiss());
        passView.setText("通过");
        rejectView.setText("拒绝");
        passView.setOnClickListener(v -> {
            startOpr(circleMemberItemBean.member_id, 1);
            dialog.dismiss();
        });
        rejectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startOpr(circleMemberItemBean.member_id, 2);
            }
        });

        dialog.show();
    }

    /**
     * Posts the code for one member. Resetting page to 1 and reloading happen only when a response
     * is emitted, and page is reset first so that setDataList replaces the rows.
     */
    private void startOpr(int member_id, int status) {

        IpiService.memberManagerOperationList(this, circle_id + "", member_id + "", status + "")
                .doOnNext(rxBaseModel -> page = 1)
                .doOnNext(rxBaseModel -> getMemberData()).subscribe(new EmptyObserver());
    }


    @Override
    protected String getActivityTitle() {
        return "成员管理";
    }
}
