/*
 * Lists the user's saved drafts page by page, returns a picked draft to the caller and supports
 * batch deletion in an edit mode. The right title-bar text toggles isEdit, which shows the delete
 * bar and switches the adapter into selection mode. The select-all checkbox and the delete button
 * then act on the adapter's selection. getDraftList fetches the current page and hands the result
 * to checkAdapterData, which replaces or appends items depending on page. On failure it closes the
 * spinner and rolls back a load-more page.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.adapter.circle.found.DraftAdapter;
import cn.tellazo.hdzx.bo.DelectDraftBO;
import cn.tellazo.hdzx.databinding.ActivityDraftBinding;
import cn.tellazo.hdzx.model.circle.DraftBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.List;

public class DraftActivity extends NewBaseActivity<ActivityDraftBinding> {
    /**
     * 是否处于编辑
     */
    private boolean isEdit;
    /**
     * 页数
     */
    private int page = 1;
    private DraftAdapter draftAdapter;

    @Override
    protected void initView() {
        titleBarRightText.setText("编辑");
        titleBarRightText.setTextColor(Color.parseColor("#FF333333"));
        titleBarRightText.setVisibility(View.VISIBLE);
        titleBarRightText.setOnClickListener(v -> {
            // Each tap flips the mode. For example, the first tap sets isEdit to true, shows
            // rlDelect and shows "完成"; the next tap hides the bar and restores "编辑".
            isEdit = !isEdit;
            if (isEdit) {
                binding.rlDelect.setVisibility(View.VISIBLE);
                titleBarRightText.setText("完成");
            } else {
                binding.rlDelect.setVisibility(View.GONE);
                titleBarRightText.setText("编辑");
            }
            draftAdapter.setEditState(isEdit);
        });
        // The checkbox state is passed straight to the adapter, which applies it to all items.
        binding.chebox.setOnCheckedChangeListener(((buttonView, isChecked) -> draftAdapter.setAllSelect(isChecked)));
        binding.tvDelect.setOnClickListener(v -> {
            // Whatever the adapter reports as selected is handed to delectDraft, which rejects an
            // empty selection.
            delectDraft(draftAdapter.getSelctDraft());
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvView.setLayoutManager(linearLayoutManager);
        draftAdapter = new DraftAdapter();
        binding.rvView.setAdapter(draftAdapter);
        draftAdapter.setDraftInterface(new DraftAdapter.DraftInterface() {
            @Override
            public void onItemClick(DraftBean bean) {
                // Picking a draft finishes this screen with RESULT_OK. Only the draft_id is
                // returned, under the extra key "draftResult".
                Intent intent = new Intent();
                intent.putExtra("draftResult", bean.draft_id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        binding.smView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getDraftList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears the no-more-data flag that a short page
                // may have set.
                page = 1;
                binding.smView.setNoMoreData(false);
                getDraftList();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        getDraftList();
    }

    /**
     * 获取草稿箱数据
     */
    private void getDraftList() {

        IpiService.draftList(this, page)
                .doOnNext(listRxBaseModel -> checkAdapterData(listRxBaseModel.data))
                .doOnError(throwable -> {
                    // Each open indicator is finished with success=false. A failed load-more also
                    // decrements page, so the next attempt asks for the same page again. For
                    // example, if page 3 fails, page goes back to 2 and the next load-more
                    // requests 3.
                    if (binding.smView.isRefreshing()) {
                        binding.smView.finishRefresh(false);
                    }
                    if (binding.smView.isLoading()) {
                        binding.smView.finishLoadMore(false);
                        page--;
                    }
                })
                .subscribe(new EmptyObserver<>());
    }

    /**
     * 检测数据
     *
     * @param data 网络返回数据
     */
    private void checkAdapterData(List<DraftBean> data) {
        if (binding.smView.isRefreshing()) {
            binding.smView.finishRefresh();
        }
        if (binding.smView.isLoading()) {
            binding.smView.finishLoadMore();
        }
        // Page 1 replaces the adapter contents, and any later page is appended.
        if (page == 1) {
            draftAdapter.updateList(data);
        } else {
            draftAdapter.addMore(data);
        }

        // A page with fewer than 10 drafts, for example 4, is taken as the last page and stops
        // further load-more requests.
        if (data.size() < 10) {
            binding.smView.setNoMoreData(true);
        }
    }

    /**
     * 删除草稿箱
     */
    private void delectDraft(List<DraftBean> selctDraft) {
        // A null or empty selection only shows a toast, and no request is sent.
        if (selctDraft == null || selctDraft.isEmpty()) {
            ToastUtils.show("请选择草稿");
            return;
        }
        // The loading dialog opened here is dismissed on both the success path and the error path
        // below.
        showLoadingDialog();
        // The selection is turned into one request: each draft_id is converted to a string, toList
        // gathers them into a single list, and that list is wrapped in a DelectDraftBO. For
        // example, drafts 5 and 8 become draft_ids ["5","8"]. On success the server message is
        // toasted and the same beans are removed from the adapter. On error the list is left
        // untouched.
        Observable.fromIterable(selctDraft)
                .map(draftBean -> "" + draftBean.draft_id)
                .toList()
                .toObservable()
                .map(list -> DelectDraftBO.builder().draft_ids(list).build())
                .flatMap(delectDraftBO -> IpiService.delectDraft(this, delectDraftBO))
                .doOnNext(rxBaseModel -> dismmisLoadingDialog())
                .doOnNext(rxBaseModel -> ToastUtils.show(rxBaseModel.msg))
                .doOnNext(rxBaseModel -> draftAdapter.removeItem(selctDraft))
                .doOnError(throwable -> dismmisLoadingDialog())
                .subscribe(new EmptyObserver<>());
    }
    @Override
    protected String getActivityTitle() {
        return "草稿箱";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draft;
    }
}
