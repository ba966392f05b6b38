/*
 * Shows the members of one circle in a paged pull-to-refresh list and lets the user follow or
 * unfollow each member. initView wires the adapter and the refresh/load-more listener, and
 * initData reads the circle id and loads page 1. Every load goes through getList. Both its result
 * and its error land in checkList, which closes the spinner and, depending on the shared page
 * counter, either replaces or appends the adapter items. One branch of the follow callback first
 * asks for confirmation in a bottom dialog, while the other calls the server at once.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.adapter.circle.found.CricleAllPersonnelAdapter;
import cn.tellazo.hdzx.databinding.ActivityCriclePersonnelBinding;
import cn.tellazo.hdzx.model.circle.CricleMemberBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CriclePersonnelActivity extends NewBaseActivity<ActivityCriclePersonnelBinding> {
    private CricleAllPersonnelAdapter cricleAllPersonnelAdapter;
    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 当前圈子ID
     */
    private int cricleId;

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvPersonnel.setLayoutManager(linearLayoutManager);
        cricleAllPersonnelAdapter = new CricleAllPersonnelAdapter();
        // A false flag goes through the confirmation dialog, which ends in followUser(userID,
        // false). A true flag calls followUser(userID, true) directly. Both paths hit the same
        // endpoint, and the flag only decides the state written back to the adapter.
        cricleAllPersonnelAdapter.setFocusChange(new CricleAllPersonnelAdapter.FocusChange() {
            @Override
            public void toChange(boolean isFoucs, String userID) {
                if (!isFoucs) {
                    showFoucsDialog(userID);
                } else {
                    followUser(userID, isFoucs);
                }
            }
        });
        binding.rvPersonnel.setAdapter(cricleAllPersonnelAdapter);
        binding.smView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The no-more-data flag is cleared before the next page is requested. checkList
                // sets it again if that page comes back short.
                binding.smView.setNoMoreData(false);
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes checkList replace the list instead of appending to it.
                page = 1;
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The id defaults to 0 when the extra is missing, and getList sends it to the server as a
        // string.
        cricleId = getIntent().getIntExtra("cricle_id", 0);
        getList();
    }

    /**
     * 获取圈子成员
     */
    private void getList() {
        // The error path also goes to checkList, with a null list, so a failed request still
        // closes the refresh or load-more indicator.
        IpiService.cricleMemberList(this, "" + cricleId, page)
                .doOnNext(cricleMemberBeanRxBaseModel -> checkList(cricleMemberBeanRxBaseModel.data.list))
                .doOnError(throwable -> checkList(null))
                .subscribe(new EmptyObserver<>());
    }


    /**
     * 检测list成员
     */
    private void checkList(List<CricleMemberBean.CricleMemberItemBean> list) {
        if (binding.smView.isRefreshing()) {
            binding.smView.finishRefresh();
        } else if (binding.smView.isLoading()) {
            binding.smView.finishLoadMore();
        }
        // For example, page 1 calls updateList and replaces everything, while page 3 calls addMore
        // and appends to what is already shown.
        if (page == 1) {
            cricleAllPersonnelAdapter.updateList(list);
        } else {
            cricleAllPersonnelAdapter.addMore(list);
        }
        //limit为默认分页数10
        if (list == null || list.size() < 10) {
            // A short page, such as 7 items, or a null list after an error, marks the end, so
            // further load-more gestures are refused.
            binding.smView.setNoMoreData(true);
        }
    }

    /**
     * 关注用户
     *
     * @param userID   用户ID
     * @param isFollow 是否关注
     */
    private void followUser(String userID, boolean isFollow) {
        // The adapter's follow state is changed only in doOnNext, after a successful response, so
        // a failed call leaves the item showing its old state.
        IpiService.followUser(this, userID)
                .doOnNext(rxBaseModel -> cricleAllPersonnelAdapter.changeFocusState(userID, isFollow))
                .subscribe(new EmptyObserver<>());

    }

    /**
     * 显示关注弹框
     */
    private void showFoucsDialog(String userID) {
        // This reuses the dynamic-item "more" layout as a full-width bottom sheet. The delete
        // entry is hidden and the edit entry is relabelled as the unfollow action.
        final Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvCancle = dialog.findViewById(R.id.tv_cancle);
        TextView tvDelect = dialog.findViewById(R.id.tv_delect);
        TextView tvEdit = dialog.findViewById(R.id.tv_edit);
        tvCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvEdit.setText("取消关注");
        tvDelect.setVisibility(View.GONE);
        // The dialog is dismissed before the request starts, and the adapter is updated only when
        // the request succeeds.
        tvEdit.setOnClickListener(v -> {
            dialog.dismiss();
            followUser(userID, false);
        });
        dialog.show();
    }

    @Override
    protected String getActivityTitle() {
        return "圈里有谁";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cricle_personnel;
    }


}
