/*
 * Shows a paged list of local circle articles with pull-to-refresh and load-more, and handles the
 * actions raised from each row. The first load runs from initData, which wires the list and the
 * adapter callbacks before fetching page 1 under the host activity's loading dialog. Row callbacks
 * lead to follow toggles, likes, a bottom "more" sheet (edit, delete, report or unfollow) and a
 * bottom comment dialog with its own paged list. Comments are written through a child
 * AddCommentDialogFragment, whose result is pushed into both the open comment dialog and the
 * article list. The comment dialog's views and adapter sit in fields that always point at the
 * dialog opened last.
 */
package cn.tellazo.hdzx.fragment.circle.focus;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.EditDynamicActivity;
import cn.tellazo.hdzx.activity.circle.LajiActivity;
import cn.tellazo.hdzx.activity.circle.found.ReportActivity;
import cn.tellazo.hdzx.adapter.circle.focus.CommentDialogAdapter;
import cn.tellazo.hdzx.adapter.circle.focus.FocusCircleAdapter;
import cn.tellazo.hdzx.databinding.FragmentLocalBinding;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;
import cn.tellazo.hdzx.model.circle.FollowCircleArticleBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.utils.BOUtils;
import cn.tellazo.hdzx.view.circe.CommentItemView;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class LocalFragment extends BaseLazyLoadFragment {
    FragmentLocalBinding fragmentLocalBinding;
    FocusCircleAdapter focusCircleAdapter;
    /**
     * One-based page of the article list; set to 1 on refresh, raised before each load-more and
     * lowered again if that load fails.
     */
    private int page = 1;
    /**
     * The comment dialog opened last; the fields below it belong to that same dialog and are
     * replaced each time a new one is built.
     */
    Dialog commentDialog;
    private TextView tvCommentNumber;
    private CommentDialogAdapter commentDialogAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page of the comment list in the open comment dialog, reset to 1 whenever a new
     * comment dialog is built.
     */
    private int commentPage;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local, container, false);
        fragmentLocalBinding = DataBindingUtil.bind(view);
        return view;
    }

    /**
     * Must run before any fetch, because the fetch handlers use focusCircleAdapter and the refresh
     * layout set up here.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentLocalBinding.rvFouces.setLayoutManager(layoutManager);


        // Load-more and refresh call getArticleList(false), so only the spinner in the refresh
        // layout shows, not the activity's loading dialog.
        fragmentLocalBinding.refreshView.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getArticleList(false);
        });

        fragmentLocalBinding.refreshView.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Clears the no-more-data flag that a short page set earlier, so load-more works again
            // after a refresh.
            fragmentLocalBinding.refreshView.setNoMoreData(false);

            getArticleList(false);

        });

        focusCircleAdapter = new FocusCircleAdapter();
        fragmentLocalBinding.rvFouces.setAdapter(focusCircleAdapter);

        focusCircleAdapter.setFoucesCircleManager(new FocusCircleAdapter.FoucesCircleManager() {
            @Override
            public void onFoucesChange(FollowCircleArticleBean.FollowCircleArticleItemBean bean) {
                changeFllowState(bean);
            }


            @Override
            public void onLikeChange(FollowCircleArticleBean.FollowCircleArticleItemBean bean) {
                changeLikeState(bean);
            }

            @Override
            public void onClickMore(FollowCircleArticleBean.FollowCircleArticleItemBean bean, boolean isEdit) {
                showMoreDialog(bean, bean.is_follow == 1, isEdit);
            }

            // Both comment callbacks open the same dialog with an empty hint, so the "say" button
            // starts a comment with no reply name.
            @Override
            public void toComment(FollowCircleArticleBean.FollowCircleArticleItemBean bean) {
                showCommentDialog(bean, "");

            }

            @Override
            public void toCommentItem(FollowCircleArticleBean.FollowCircleArticleItemBean bean) {
                showCommentDialog(bean, "");
            }
        });

    }

    @Override
    public void initData() {
        initView();
        getArticleList(true);

    }

    private void getArticleList(boolean isShow) {
        // The host activity must be a LajiActivity, because the loading dialog is shown and
        // dismissed through it.
        LajiActivity lajiActivity = (LajiActivity) getActivity();

        if (isShow)
            lajiActivity.showLoadingDialog();
        // Handlers run in order: the list is applied before the loading dialog is dismissed. On
        // error the dialog is dismissed, the refresh layout is finished and a failed load-more
        // page is stepped back.
        IpiService.circleArticleLocalList(getContext(), page)
                .doOnNext(followCircleArticleBeanRxBaseModel -> checkAdapterData(followCircleArticleBeanRxBaseModel.data.list))
                .doOnNext(followCircleArticleBeanRxBaseModel -> lajiActivity.dismmisLoadingDialog())
                .doOnError(throwable -> {
                    lajiActivity.dismmisLoadingDialog();
                    if (fragmentLocalBinding.refreshView.isRefreshing())
                        fragmentLocalBinding.refreshView.finishRefresh();
                    if (fragmentLocalBinding.refreshView.isLoading()) {
                        fragmentLocalBinding.refreshView.finishLoadMore();
                        // Steps the page back so the next load-more asks for the same page again;
                        // for example, a failed request for page 3 leaves page at 2, and the next
                        // pull asks for 3 again.
                        page--;
                    }
                })
                .subscribe(new EmptyObserver<>());
    }

    /**
     * Finishes whichever refresh or load-more spinner is running, then either replaces the list or
     * appends to it.
     */
    private void checkAdapterData(List<FollowCircleArticleBean.FollowCircleArticleItemBean> list) {
        if (fragmentLocalBinding.refreshView.isRefreshing())
            fragmentLocalBinding.refreshView.finishRefresh();
        if (fragmentLocalBinding.refreshView.isLoading())
            fragmentLocalBinding.refreshView.finishLoadMore();

        // Page 1 replaces the adapter contents, and any later page is appended.
        if (page == 1)
            focusCircleAdapter.updateData(list);
        else focusCircleAdapter.addMore(list);

        // A page with fewer than 10 items is treated as the last one; for example, 7 items on page
        // 4 turn load-more off until a pull-to-refresh clears the flag.
        if (list.size() < 10) {
            fragmentLocalBinding.refreshView.setNoMoreData(true);
        }
    }

    /**
     * The follow request is sent with the author's user_id and is_follow flips locally only after
     * the server answers; the row is then redrawn. The same call serves the row's follow button
     * and the "unfollow" entry in the more sheet.
     */
    private void changeFllowState(FollowCircleArticleBean.FollowCircleArticleItemBean bean) {
        IpiService.followUser(getContext(), bean.user_id)
                .doOnNext(rxBaseModel -> bean.is_follow = bean.is_follow == 1 ? 0 : 1)
                .doOnNext(rxBaseModel -> focusCircleAdapter.updateItem(bean)
                ).subscribe(new EmptyObserver<>());
    }

    /**
     * Sends only the like request; no local state or row is changed here.
     */
    private void changeLikeState(FollowCircleArticleBean.FollowCircleArticleItemBean bean) {
        IpiService.dynamicLike(getContext(), "" + bean.article_id)
                .subscribe(new EmptyObserver<>());
    }

    /**
     * 更多
     */
    private void showMoreDialog(FollowCircleArticleBean.FollowCircleArticleItemBean bean, boolean isFocus, boolean isEdit) {
        // A new bottom sheet is built on every call and is shown at full width with its content
        // height.
        Dialog dialog1 = new Dialog(getContext(), R.style.NoBgDialog);
        dialog1.setContentView(R.layout.layout_dynamic_item_more);
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog1.setCanceledOnTouchOutside(true);

        TextView tvCancle = dialog1.findViewById(R.id.tv_cancle);
        TextView tvDelect = dialog1.findViewById(R.id.tv_delect);
        TextView tvEdit = dialog1.findViewById(R.id.tv_edit);
        tvCancle.setOnClickListener(v -> dialog1.dismiss());
        if (isEdit) {
            tvEdit.setText("编辑");
            tvDelect.setText("删除");
        } else {
            if (isFocus)
                tvEdit.setText("取消关注");
            else tvEdit.setVisibility(View.GONE);
            tvDelect.setText("举报");
        }
        tvDelect.setOnClickListener(v -> {
            dialog1.dismiss();
            if (isEdit) {
                delectArticle(bean.article_id + "");
            } else {
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("article_id_key", bean.article_id);
                startActivity(intent);
            }

        });

        tvEdit.setOnClickListener(v -> {
            dialog1.dismiss();

            if (isEdit) {
                Intent intent = new Intent(getActivity(), EditDynamicActivity.class);
                intent.putExtra("org_dynamic_item_id", bean.article_id);
                startActivity(intent);
            } else changeFllowState(bean);
        });

        dialog1.show();
    }

    /**
     * The loading dialog is dismissed on both success and error; on success the row is removed
     * from the list by its article id string.
     */
    private void delectArticle(String article_id) {
        ((LajiActivity) getActivity()).showLoadingDialog();
        IpiService.delectDynamicArticle(getContext(), article_id)
                .doOnNext(rxBaseModel -> ((LajiActivity) getActivity()).dismmisLoadingDialog())
                .doOnNext(rxBaseModel -> focusCircleAdapter.removeItem(article_id))
                .doOnError(throwable -> ((LajiActivity) getActivity()).dismmisLoadingDialog())
                .subscribe(new EmptyObserver<>());
    }


    private void showCommentDialog(FollowCircleArticleBean.FollowCircleArticleItemBean bean, String hint) {
        // Stops a second comment dialog from stacking over one that is already showing.
        if (commentDialog != null && commentDialog.isShowing()) {
            return;
        }
        commentPage = 1;
        // A new adapter per dialog lets getCommentList drop responses that belong to an earlier
        // dialog.
        commentDialogAdapter = new CommentDialogAdapter();
        commentDialogAdapter.setReplyItem(new CommentDialogAdapter.ReplyItem() {
            @Override
            public void toReply(String articleId, String pid, String replyId, String replyName, String comentId) {
                showAddCommentView(bean, pid, replyId, replyName, comentId);
            }
        });

        commentDialog = new Dialog(getContext(), R.style.NoBgDialog);
        commentDialog.setContentView(R.layout.layout_comment_view);

        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // The dialog is 70% of the screen height, so on a 2000-pixel display it is 1400 pixels
        // tall.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getActivityHeight() * 0.7));

        tvCommentNumber = commentDialog.findViewById(R.id.tv_comment_number);
        tvCommentNumber.setText("评论 " + bean.total_comment);
        // Fetches comment page 1 now; smartRefreshLayout is not loading yet, so the response
        // replaces the adapter list.
        getCommentList(bean.article_id + "");

        commentDialog.setCanceledOnTouchOutside(true);

        commentDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });
        smartRefreshLayout = commentDialog.findViewById(R.id.sm_view);
        // Only load-more is enabled in the dialog; each pull asks for the next comment page of the
        // same article.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                commentPage++;
                getCommentList(bean.article_id + "");
            }
        });

        RecyclerView recyclerView = commentDialog.findViewById(R.id.rv_comment);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerView.setAdapter(commentDialogAdapter);


        commentDialog.findViewById(R.id.tv_say).setOnClickListener(v -> {

            // A top-level comment has no parent or first-level comment id and replies to the
            // article author, with the hint as the reply name.
            showAddCommentView(bean, "", bean.user_id, hint, "");
        });
        commentDialog.show();
    }

    private void showAddCommentView(FollowCircleArticleBean.FollowCircleArticleItemBean bean, String pid, String replyid, String replyName, String commentIdLevel1) {
        // The callback is attached after show(), and the result is routed to checkCommentResults
        // with the same article bean.
        AddCommentDialogFragment addCommentDialogFragment = AddCommentDialogFragment.newInstance(replyName, pid, "" + bean.article_id, replyid, commentIdLevel1);
        addCommentDialogFragment.show(getChildFragmentManager(), "dialog");
        addCommentDialogFragment.setCommentInterface(commentResultsBean -> checkCommentResults(bean, commentResultsBean));
    }


    private void checkCommentResults(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean, CommentSucessResultsBean.CommentResultsBean commentResultsBean) {

        // The list's comment count is raised by article id, and the dialog header is then
        // rewritten from the bean's total_comment, even if the dialog has closed.
        focusCircleAdapter.addComentNumber(followCircleArticleItemBean.article_id);
        tvCommentNumber.setText("评论 " + followCircleArticleItemBean.total_comment);
        if (commentDialog != null && commentDialog.isShowing()) {
            // A level-1 result is a new top-level comment: it goes to the front of the dialog
            // list, and its summary is passed to the article row.
            if (commentResultsBean.level == 1) {
                CommentItemBean commentItemBean = BOUtils.commentResults2CommentItem(commentResultsBean, followCircleArticleItemBean.article_id + "");
                commentDialogAdapter.addFristData(commentItemBean);
                focusCircleAdapter.commentSucessUpdate(followCircleArticleItemBean.article_id, BOUtils.commentResults2FollowCircleArticleItemCommentBean(commentResultsBean, followCircleArticleItemBean.article_id + ""));
            } else {
                CommentItemBean.CommentItemTwoBean commentItemTwoBean = BOUtils.commentResults2CommentItemTwoBean(commentResultsBean, followCircleArticleItemBean.article_id + "");
                // For a reply, the adapter returns the position of its parent row, and that row's
                // CommentItemView is also updated directly.
                int pointion = commentDialogAdapter.addLevel2Data(commentItemTwoBean);
                try {
                    RecyclerView recyclerView = commentDialog.findViewById(R.id.rv_comment);
                    // findViewByPosition returns null when the parent row is not laid out on
                    // screen, so the lookups below can throw; the catch only prints the trace.
                    View view = recyclerView.getLayoutManager().findViewByPosition(pointion);
                    CommentItemView commentItemView = view.findViewById(R.id.view_commentItem);
                    commentItemView.addLevel2Data(commentItemTwoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                focusCircleAdapter.commentSucessUpdate(followCircleArticleItemBean.article_id, null);
            }
        }
    }


    private void getCommentList(String articleId) {
        // Captures the current adapter so that a response arriving after another article's dialog
        // has replaced it is ignored.
        CommentDialogAdapter requestAdapter = commentDialogAdapter;
        IpiService.dynamicCommentList(getContext(), articleId, commentPage)
                .doOnNext(commentBeanRxBaseModel -> {
                    if (requestAdapter == commentDialogAdapter) setCommentDialogAdapterData(commentBeanRxBaseModel.data);
                })
                .doOnError(throwable -> {
                    // A failed request passes null, which ends a running load-more with no more
                    // data or hands null to updateList on the first page.
                    if (requestAdapter == commentDialogAdapter) setCommentDialogAdapterData(null);
                })
                .subscribe(new EmptyObserver<>());
    }

    private void setCommentDialogAdapterData(List<CommentItemBean> list) {
        // A running load-more means a later page, which is appended and ends paging when it is
        // null or shorter than 10; for example, 4 comments on page 2 turn load-more off. Otherwise
        // the response is page 1 and replaces the list.
        if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
            if (list == null || list.size() < 10)
                smartRefreshLayout.setNoMoreData(true);
            commentDialogAdapter.addMore(list);
        } else commentDialogAdapter.updateList(list);
    }

    /**
     * Returns the full display height in pixels, read through the activity's window manager; it is
     * only used to size the comment dialog.
     */
    private int getActivityHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
