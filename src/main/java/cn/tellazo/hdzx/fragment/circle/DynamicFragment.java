/*
 * Shows one user's posts in a paged pull-to-refresh list and hosts the bottom dialogs for post
 * actions and comments. initData wires up the list and its item callbacks, fills in the user id if
 * it is missing, and loads the first page. Refresh resets page to 1, load-more increments it, and
 * a failed load-more steps it back. Item callbacks open an action sheet (delete or edit for the
 * signed-in user's own posts, report otherwise), send a like request, or open the comment dialog.
 * That dialog keeps its page counter, adapter and count in fields. Comments posted from the input
 * fragment update both the post list and the open dialog.
 */
package cn.tellazo.hdzx.fragment.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.EditDynamicActivity;
import cn.tellazo.hdzx.activity.circle.LajiActivity;
import cn.tellazo.hdzx.activity.circle.found.ReportActivity;
import cn.tellazo.hdzx.adapter.circle.DynamicAdapter;
import cn.tellazo.hdzx.adapter.circle.focus.CommentDialogAdapter;
import cn.tellazo.hdzx.databinding.FragmentDynamicBinding;
import cn.tellazo.hdzx.fragment.circle.focus.AddCommentDialogFragment;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;
import cn.tellazo.hdzx.model.circle.CricleDynamicBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.utils.BOUtils;
import cn.tellazo.hdzx.view.circe.CommentItemView;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DynamicFragment extends BaseLazyLoadFragment {
    FragmentDynamicBinding fragmentDynamicBinding;
    // 个人用户id
    private String userId;
    // 默认论坛第一页
    private int page = 1;
    // 评论页数
    private int commentPage = 1;
    DynamicAdapter dynamicAdapter;
    /**
     * True when the user id from the arguments equals the signed-in user's id. It decides whether
     * the action sheet offers delete and edit, or report.
     */
    private boolean isOneSelf;

    /**
     * Last comment dialog built. While it is showing, showCommentDialog returns at once, so
     * repeated taps do not stack dialogs.
     */
    Dialog commentDialog;
    private TextView tvCommentNumber;
    /**
     * Comment count shown as "评论 N". It is seeded from the post's count when the dialog opens and
     * goes up by one for each posted comment.
     */
    private int commentNumber;
    /**
     * Replaced each time a comment dialog opens. getCommentList compares against it so that a
     * response for an older dialog is dropped.
     */
    private CommentDialogAdapter commentDialogAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * The id is stored under "userId", which is the key onCreate reads back.
     */
    public static DynamicFragment newInstance(String userId) {
        Bundle args = new Bundle();
        DynamicFragment fragment = new DynamicFragment();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, userId stays null and isOneSelf stays false; initData then falls back
        // to the signed-in user's id.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            isOneSelf = userId.equals(MyApplication.getUserInfo().user.userid);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dynamic, container, false);
        fragmentDynamicBinding = DataBindingUtil.bind(rootView);
        return rootView;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fragmentDynamicBinding.rvDynamic.setLayoutManager(linearLayoutManager);

        fragmentDynamicBinding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request. dynamicData's error handler decrements it
                // when a load-more fails, so the next attempt asks for the same page again.
                page++;
                dynamicData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes setDynamicAdapterData replace the list instead of appending
                // to it.
                page = 1;
                dynamicData();
            }
        });

        dynamicAdapter = new DynamicAdapter();
        fragmentDynamicBinding.rvDynamic.setAdapter(dynamicAdapter);

        dynamicAdapter.setDynamicItemClick(new DynamicAdapter.DynamicItemClick() {
            @Override
            public void onItemMore(int position, CricleDynamicBean.DynamicItemBean dynamicItemBean) {
                showDialgo(position, dynamicItemBean);
            }

            @Override
            public void onCollection(boolean isCollection, int position, String dynamicId) {
                toLikeDynamic(position, isCollection, dynamicId);
            }

            @Override
            public void toComment(String article_id, String userId, int orgCommentNumber) {
                // The empty hint marks a top-level comment on the post rather than a reply.
                showCommentDialog(article_id, userId, "", orgCommentNumber);
            }
        });
    }

    @Override
    public void initData() {
        // initView must run before dynamicData because the response handlers use the refresh
        // layout and the adapter it creates.
        initView();
        if (TextUtils.isEmpty(userId)) {
            userId = MyApplication.getUserInfo().user.userid;
        }
        dynamicData();
    }

    /**
     * The two doOnNext steps run in order. First the refresh or load indicator is closed and the
     * end of the data may be flagged, then the adapter is filled. On error, only a load-more in
     * progress rolls page back: if page 3 fails, page returns to 2 and the next load-more requests
     * 3 again.
     */
    private void dynamicData() {
        // 获取论坛数据
        IpiService.userDynamicList(getContext(), userId, page)
                .doOnNext(cricleDynamicBeanRxBaseModel -> {
                    checkRefreshView(cricleDynamicBeanRxBaseModel.data.list.size());
                })
                .doOnNext(cricleDynamicBeanRxBaseModel ->
                        setDynamicAdapterData(cricleDynamicBeanRxBaseModel.data.list))
                .doOnError(throwable -> {
                    if (fragmentDynamicBinding.refreshView.isRefreshing()) {
                        fragmentDynamicBinding.refreshView.finishRefresh();
                    }
                    if (fragmentDynamicBinding.refreshView.isLoading()) {
                        fragmentDynamicBinding.refreshView.finishLoadMore();
                        page--;
                    }
                })
                .subscribe(new EmptyObserver());
    }

    private void checkRefreshView(int dataSize) {
        // 检查刷新布局
        if (fragmentDynamicBinding.refreshView.isRefreshing()) {
            fragmentDynamicBinding.refreshView.finishRefresh();
        }
        if (fragmentDynamicBinding.refreshView.isLoading()) {
            fragmentDynamicBinding.refreshView.finishLoadMore();
        }
        // Pages hold up to 10 items, so a shorter page is treated as the last. For example, 7
        // items stop any further load-more.
        if (dataSize < 10) {
            fragmentDynamicBinding.refreshView.setNoMoreData(true);
        }
    }

    private void setDynamicAdapterData(List<CricleDynamicBean.DynamicItemBean> dynamicAdapterData) {
        // 判断是第一页还是加载第二页、第三页
        if (page == 1) {
            dynamicAdapter.updateData(dynamicAdapterData);
            // 检查空页面
            if (dynamicAdapterData.isEmpty()) {
                fragmentDynamicBinding.notDataView.setVisibility(View.VISIBLE);
                fragmentDynamicBinding.refreshView.setEnableLoadMore(false);
            } else {
                fragmentDynamicBinding.notDataView.setVisibility(View.GONE);
                fragmentDynamicBinding.refreshView.setEnableLoadMore(true);
            }
        } else {
            dynamicAdapter.addMore(dynamicAdapterData);
        }
    }

    /**
     * Builds a full-width action sheet anchored to the bottom. position and the item are captured
     * for the delete and edit handlers.
     */
    private void showDialgo(int position, CricleDynamicBean.DynamicItemBean dynamicItemBean) {
        // 处理动态Item点击
        Dialog dialog = new Dialog(getContext(), R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancle);
        TextView tvDelect = dialog.findViewById(R.id.tv_delect);
        TextView tvEdit = dialog.findViewById(R.id.tv_edit);
        // 判断是否是本人
        if (!isOneSelf) {
            tvEdit.setText("举报");
            tvDelect.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvDelect.setOnClickListener(v -> {
            dialog.dismiss();
            // 删除
            delectArticle(position, dynamicItemBean.article_id + "");
        });
        tvEdit.setOnClickListener(v -> {
            dialog.dismiss();
            if (!isOneSelf) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                intent.putExtra("article_id_key", dynamicItemBean.article_id);
                startActivity(intent);
            } else {
                // 开启编辑页面
                Intent intent = new Intent(getActivity(), EditDynamicActivity.class);
                intent.putExtra("org_dynamic_item_id", dynamicItemBean.article_id);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Resets the comment page and count, creates a fresh adapter, and builds a bottom dialog at
     * 70% of screen height. The first page is requested before the list view is attached; the
     * request targets commentDialogAdapter, which already exists.
     */
    private void showCommentDialog(String article_id, String userId, String hint, int orgCommentNumber) {
        if (commentDialog != null && commentDialog.isShowing()) {
            return;
        }
        commentPage = 1;
        commentNumber = orgCommentNumber;
        commentDialogAdapter = new CommentDialogAdapter();
        commentDialogAdapter.setReplyItem(new CommentDialogAdapter.ReplyItem() {
            @Override
            public void toReply(String article_id, String pid, String replyid, String hint, String id) {
                showAddCommentView(article_id, pid, replyid, hint, id);
            }
        });
        commentDialog = new Dialog(getContext(), R.style.NoBgDialog);
        commentDialog.setContentView(R.layout.layout_comment_view);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        // Height is heightPixels × 0.7, truncated to an int. For example, a 2000 px screen gives
        // 1400 px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (getActivityHeight() * 0.7));
        // 评论总数
        tvCommentNumber = commentDialog.findViewById(R.id.tv_comment_number);
        tvCommentNumber.setText("评论 " + commentNumber);
        getCommentList(article_id);

        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialog.dismiss();
            }
        });

        // 评论列表
        smartRefreshLayout = commentDialog.findViewById(R.id.sm_view);
        // Pull-to-refresh is turned off. Only load-more is available, and it advances commentPage
        // before each request.
        smartRefreshLayout.setEnableRefresh(false);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                commentPage++;
                getCommentList(article_id);
            }
        });

        RecyclerView commentListView = commentDialog.findViewById(R.id.rv_comment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        commentListView.setLayoutManager(linearLayoutManager);
        commentListView.setAdapter(commentDialogAdapter);

        TextView tvSay = commentDialog.findViewById(R.id.tv_say);
        tvSay.setOnClickListener(v -> {
            // A top-level comment sends an empty pid and id, and passes this dialog's userId
            // argument as replyid.
            showAddCommentView(article_id, "", userId, hint, "");
        });

        commentDialog.show();
    }

    /**
     * The input dialog is shown through the child fragment manager. Its result callback passes the
     * post id along to checkCommentResults.
     */
    private void showAddCommentView(String article_id, String pid, String replyid, String hint, String id) {
        // 开启评论输入框
        AddCommentDialogFragment addCommentDialoFragment =
                AddCommentDialogFragment.newInstance(hint, pid, article_id, replyid, id);
        addCommentDialoFragment.show(getChildFragmentManager(), "dialog");
        addCommentDialoFragment.setCommentInterface(commentResultsBean ->
                checkCommentResults(commentResultsBean, article_id));
    }

    /**
     * The post list's count, commentNumber and the label are increased even if the dialog has
     * since closed. The new comment is inserted only while the dialog is showing. Level 1 becomes
     * a new top-level item. Any other level is added under its parent: the adapter returns the
     * parent's position, and the reply is also pushed into that row's visible item view.
     */
    private void checkCommentResults(CommentSucessResultsBean.CommentResultsBean commentResultsBean, String article_id) {
        dynamicAdapter.addComentNumber(article_id);
        commentNumber++;
        tvCommentNumber.setText("评论 " + commentNumber);
        if (commentDialog != null && commentDialog.isShowing()) {
            CommentItemBean commentItemBean;
            // 处理评论回复
            if (commentResultsBean.level == 1) {
                // 一级评论
                commentItemBean = BOUtils.commentResults2CommentItem(commentResultsBean, article_id);
                commentDialogAdapter.addFristData(commentItemBean);
            } else {
                // 二级评论，根据article_id、一级pid、二级pid
                CommentItemBean.CommentItemTwoBean commentItemTwoBean = BOUtils.commentResults2CommentItemTwoBean(commentResultsBean, article_id);
                int changePosition = commentDialogAdapter.addLevel2Data(commentItemTwoBean);
                // 找到这个position，并完成
                RecyclerView commentListView = commentDialog.findViewById(R.id.rv_comment);
                // findViewByPosition returns null when the parent row is not laid out, for example
                // when it is scrolled off screen. The resulting exception is caught, so the reply
                // stays only in the adapter data.
                try {
                    // 塞给他
                    CommentItemView commentItemView = commentListView.getLayoutManager().findViewByPosition(changePosition).findViewById(R.id.view_commentItem);
                    commentItemView.addLevel2Data(commentItemTwoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getCommentList(String article_id) {
        // 获取评论列表
        CommentDialogAdapter requestAdapter = commentDialogAdapter;
        IpiService.dynamicCommentList(getContext(), article_id, commentPage)
                .doOnNext(commentBeanRxBaseModel -> {
                    if (requestAdapter == commentDialogAdapter) {
                        setCommentDialogAdapterData(commentBeanRxBaseModel.data);
                    }
                })
                .doOnError(throwable -> {
                    // A failed load-more closes the indicator and flags the end of the data, which
                    // stops further paging in this dialog.
                    if (requestAdapter == commentDialogAdapter && smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.setNoMoreData(true);
                    }
                }).subscribe(new EmptyObserver());
    }

    private void setCommentDialogAdapterData(List<CommentItemBean> commentItemBeans) {
        // An active load-more marks a later page: it is appended, and fewer than 10 items ends
        // paging. Otherwise the response is the first page and replaces the list.
        if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
            if (commentItemBeans.size() < 10) {
                smartRefreshLayout.setNoMoreData(true);
            }
            commentDialogAdapter.addMore(commentItemBeans);
        } else {
            commentDialogAdapter.updateList(commentItemBeans);
        }
    }

    /**
     * Full display height in pixels, read from the host activity's default display.
     */
    private int getActivityHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * The adapter is updated only after the server responds. Success passes isLike with true; an
     * error passes the opposite of isLike with false.
     */
    private void toLikeDynamic(int position, boolean isLike, String article_id) {
        // 点赞或取消点赞
        IpiService.dynamicLike(getContext(), article_id)
                .doOnNext(rxBaseModel -> dynamicAdapter.changeLikeData(isLike, position, true))
                .doOnError(throwable -> dynamicAdapter.changeLikeData(!isLike, position, false))
                .subscribe(new EmptyObserver());
    }

    /**
     * Casts the host to LajiActivity to show and hide its loading dialog, so this fragment must
     * sit in that activity. The dialog is hidden on both success and error, but the row is removed
     * only on success.
     */
    private void delectArticle(int position, String article_id) {
        // 删除这条动态
        ((LajiActivity) getActivity()).showLoadingDialog();
        IpiService.delectDynamicArticle(getContext(), article_id)
                .doOnNext(rxBaseModel -> {
                    ((LajiActivity) getActivity()).dismmisLoadingDialog();
                })
                .doOnNext(rxBaseModel -> {
                    dynamicAdapter.removeItem(position);
                })
                .doOnError(throwable -> ((LajiActivity) getActivity()).dismmisLoadingDialog())
                .subscribe(new EmptyObserver());
    }
}
