/*
 * Shows a paged list of circle articles: a hot list, either site-wide when circleId is 0 or for
 * one circle, or a newest list when isNewPost is set, both read from the arguments in onCreate.
 * initData wires the list and requests the first page. Load-more increments page and repeats the
 * same request, and every response passes through checkAdapterData, which replaces or appends
 * items and decides whether more pages remain. Adapter callbacks send follow, like, more-menu and
 * comment actions to network calls and bottom dialogs. The comment dialog keeps its own page
 * counter, adapter and count in fields that the add-comment callback also updates. An EventBus
 * subscription, registered in onCreate and removed in onDestroy, reloads the list when an
 * UpdateArticleEvent arrives.
 */
package cn.tellazo.hdzx.fragment.circle.found;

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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.EditDynamicActivity;
import cn.tellazo.hdzx.activity.circle.LajiActivity;
import cn.tellazo.hdzx.activity.circle.found.ReportActivity;
import cn.tellazo.hdzx.adapter.circle.focus.CommentDialogAdapter;
import cn.tellazo.hdzx.adapter.circle.focus.FocusCircleAdapter;
import cn.tellazo.hdzx.databinding.FragmentHotPostBinding;
import cn.tellazo.hdzx.event.UpdateArticleEvent;
import cn.tellazo.hdzx.fragment.circle.focus.AddCommentDialogFragment;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;
import cn.tellazo.hdzx.model.circle.FollowCircleArticleBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.rxjava.RxBaseModel;
import cn.tellazo.hdzx.utils.BOUtils;
import cn.tellazo.hdzx.view.circe.CommentItemView;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotPostFragment extends BaseLazyLoadFragment {
    FragmentHotPostBinding fragmentHotPostBinding;
    FocusCircleAdapter focusCircleAdapter;

    /**
     * One-based page of the article list. It is reset to 1 for every reload and incremented before
     * each load-more request, so checkAdapterData can treat page 1 as a replacement and any later
     * page as an append.
     */
    private int page = 1;
    /**
     * Page of the comment list inside the open comment dialog, reset to 1 each time a dialog is
     * built.
     */
    private int commentPage;
    private boolean isNewPost;
    private int circleId;
    /**
     * Most recently built comment dialog. It is kept so that a second open request is ignored
     * while one is showing, and so that comment results can tell whether to update it.
     */
    Dialog commentDialog;
    /**
     * Replaced each time a comment dialog is built; getCommentList compares a response's adapter
     * against this field to drop responses meant for an earlier dialog.
     */
    private CommentDialogAdapter commentDialogAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvCommentNumber;
    /**
     * Count shown in the dialog header, seeded from the article's total_comment and incremented
     * once per successful comment.
     */
    private int commentNumber;

    /**
     * Stores both values in the arguments bundle so they survive fragment recreation; onCreate
     * reads them back under the same keys.
     */
    public static HotPostFragment newInstance(boolean isNewPost, int circleId) {
        Bundle bundle = new Bundle();
        HotPostFragment fragment = new HotPostFragment();
        bundle.putBoolean("isNewPost", isNewPost);
        bundle.putInt("circleId", circleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so onDeletedEvent receives events for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
        // Without arguments, isNewPost stays false and circleId stays 0, which selects the
        // site-wide hot list.
        if (getArguments() != null) {
            isNewPost = getArguments().getBoolean("isNewPost");
            circleId = getArguments().getInt("circleId");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_post, container, false);
        fragmentHotPostBinding = DataBindingUtil.bind(view);
        return view;
    }

    /**
     * Private overload called from initData, separate from the inherited initView that inflates.
     * It needs the binding already set and creates focusCircleAdapter, which every response
     * handler uses.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fragmentHotPostBinding.rvFouces.setLayoutManager(linearLayoutManager);


        // Pull-to-refresh is off and only load-more is active, so the refresh listener below runs
        // only if refresh is enabled somewhere else.
        fragmentHotPostBinding.refreshView.setEnableRefresh(false);
        fragmentHotPostBinding.refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request: after the first page, page becomes 2, so
                // checkAdapterData appends instead of replacing.
                page++;
                if (!isNewPost) {

                    getArticleList();
                } else {
                    getNewArticleList();
                }
            }
        });
        fragmentHotPostBinding.refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clears the end-of-data flag, so load-more can fire again after an earlier short
                // page had set it.
                fragmentHotPostBinding.refreshView.setNoMoreData(false);
                getArticleList();
            }
        });
        focusCircleAdapter = new FocusCircleAdapter();
        fragmentHotPostBinding.rvFouces.setAdapter(focusCircleAdapter);
        focusCircleAdapter.setFoucesCircleManager(new FocusCircleAdapter.FoucesCircleManager() {
            @Override
            public void onFoucesChange(FollowCircleArticleBean.FollowCircleArticleItemBean article_id) {
                changeFllowState(article_id);
            }

            @Override
            public void onLikeChange(FollowCircleArticleBean.FollowCircleArticleItemBean item) {
                changeLikeState(item);
            }

            @Override
            public void onClickMore(FollowCircleArticleBean.FollowCircleArticleItemBean article_id, boolean isEdit) {
                // An is_follow value of 1 means the author is already followed; it is passed as
                // isFocus to choose the top button's label.
                showMoreDialog(article_id, article_id.is_follow == 1, isEdit);
            }

            @Override
            public void toComment(FollowCircleArticleBean.FollowCircleArticleItemBean item) {
                showCommentDialog(item, "");
            }

            @Override
            public void toCommentItem(FollowCircleArticleBean.FollowCircleArticleItemBean item) {
                showCommentDialog(item, "");
            }
        });

        // Turning off change animations lets updateItem and commentSucessUpdate rebind one row in
        // place without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = fragmentHotPostBinding.rvFouces.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

    }

    @Override
    public void initData() {
        // Must run before the first request, because the response handler reads focusCircleAdapter
        // and the refresh view.
        initView();
        if (!isNewPost) {
            getArticleList();
        } else {
            fragmentHotPostBinding.refreshView.setEnableRefresh(false);
            getNewArticleList();
        }
    }

    /**
     * Reloads the hot list from page 1 whatever isNewPost is, clearing the end-of-data flag first.
     */
    public void update() {
        page = 1;
        fragmentHotPostBinding.refreshView.setNoMoreData(false);
        getArticleList();
    }

    private void getArticleList() {

        // A circleId of 0 selects the site-wide hot list, otherwise that circle's hot list. Both
        // branches share the same handlers: on error the list is marked as having no more data so
        // load-more stops, and EmptyObserver only subscribes.
        if (circleId == 0) {
            IpiService.hotArticleList(getContext(), page)
                    .doOnNext(followCircleArticleBeanRxBaseModel -> checkAdapterData(followCircleArticleBeanRxBaseModel.data.list))
                    .doOnError(throwable -> fragmentHotPostBinding.refreshView.setNoMoreData(true))
                    .subscribe(new EmptyObserver<RxBaseModel<FollowCircleArticleBean>>());
        } else {
            IpiService.circleHotArticleList(getContext(), circleId, page)
                    .doOnNext(followCircleArticleBeanRxBaseModel -> checkAdapterData(followCircleArticleBeanRxBaseModel.data.list))
                    .doOnError(throwable -> fragmentHotPostBinding.refreshView.setNoMoreData(true))
                    .subscribe(new EmptyObserver<RxBaseModel<FollowCircleArticleBean>>());
        }
    }


    private void getNewArticleList() {
        // The newest list always passes circleId, including 0.
        IpiService.newArticleList(getContext(), circleId, page)
                .doOnNext(followCircleArticleBeanRxBaseModel -> checkAdapterData(followCircleArticleBeanRxBaseModel.data.list))
                .doOnError(throwable -> fragmentHotPostBinding.refreshView.setNoMoreData(true))
                .subscribe(new EmptyObserver<RxBaseModel<FollowCircleArticleBean>>());
    }

    /**
     * First stops any running refresh or load-more indicator. For page 1 it replaces the data and
     * switches the empty view and load-more on or off; for later pages it appends.
     */
    private void checkAdapterData(List<FollowCircleArticleBean.FollowCircleArticleItemBean> data) {
        if (fragmentHotPostBinding.refreshView.isRefreshing()) {
            fragmentHotPostBinding.refreshView.finishRefresh();
        }
        if (fragmentHotPostBinding.refreshView.isLoading()) {
            fragmentHotPostBinding.refreshView.finishLoadMore();
        }
        if (page == 1) {
            focusCircleAdapter.updateData(data);
            if (data.isEmpty()) {
                fragmentHotPostBinding.notDataView.setVisibility(View.VISIBLE);
                fragmentHotPostBinding.refreshView.setEnableLoadMore(false);
            } else {
                fragmentHotPostBinding.notDataView.setVisibility(View.GONE);
                fragmentHotPostBinding.refreshView.setEnableLoadMore(true);
            }
        } else {
            focusCircleAdapter.addMore(data);
        }
        // Ten items counts as a full page. For example, page 3 returning 4 items is appended and
        // marks the end, while a page of 10 leaves load-more open.
        if (data.size() < 10) {
            fragmentHotPostBinding.refreshView.setNoMoreData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Flips is_follow on the item only after the server responds, then redraws that item. The two
     * doOnNext steps run in order, so the flag changes before the redraw. Called from the follow
     * button and from the more dialog.
     */
    private void changeFllowState(FollowCircleArticleBean.FollowCircleArticleItemBean articleId) {

        IpiService.followUser(getContext(), articleId.user_id)
                .doOnNext(rxBaseModel -> articleId.is_follow = (articleId.is_follow == 1 ? 0 : 1))
                .doOnNext(rxBaseModel -> focusCircleAdapter.updateItem(articleId))
                .subscribe(new EmptyObserver<>());


    }

    /**
     * Sends the like request by article id as a string and ignores the result; no local state
     * changes here.
     */
    private void changeLikeState(FollowCircleArticleBean.FollowCircleArticleItemBean item) {
        IpiService.dynamicLike(getContext(), item.article_id + "")
                .subscribe(new EmptyObserver<>());

    }

    /**
     * Bottom sheet for one article. isEdit chooses between edit and delete for the user's own
     * article, or a follow toggle and report for others.
     */
    private void showMoreDialog(FollowCircleArticleBean.FollowCircleArticleItemBean best_dynamic_item,
                                boolean isFocus, boolean isEdit) {
        Dialog dialog = new Dialog(getContext(), R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvCancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        TextView tvDelect = (TextView) dialog.findViewById(R.id.tv_delect);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tv_edit);


        tvCancle.setOnClickListener(v ->
                dialog.dismiss()
        );

        // In edit mode the two buttons become edit and delete. Otherwise the top label follows
        // isFocus and the bottom button opens the report screen.
        if (isEdit) {
            tvEdit.setText("编辑");
            tvDelect.setText("删除");

        } else {
            if (isFocus) {
                tvEdit.setText("取消关注");

            } else {
                tvEdit.setText("关注");

            }
            tvDelect.setText("举报");
        }


        // Each action dismisses the sheet before acting, so the sheet is gone when another screen
        // or the loading dialog appears.
        tvDelect.setOnClickListener(v -> {
            dialog.dismiss();
            if (isEdit) {
                delectArticle(best_dynamic_item.article_id + "");
            } else {
                Intent i = new Intent(getContext(), ReportActivity.class);
                i.putExtra("article_id_key", best_dynamic_item.article_id);
                startActivity(i);//举报
            }

        });
        tvEdit.setOnClickListener(v -> {
            dialog.dismiss();
            if (isEdit) {
                Intent intent = new Intent(getContext(), EditDynamicActivity.class);
                intent.putExtra("org_dynamic_item_id", best_dynamic_item.article_id);
                startActivity(intent);
            } else {
                // Reuses the follow toggle; after success, the item's is_follow flips and its row
                // redraws.
                changeFllowState(best_dynamic_item);
            }

        });

        dialog.show();
    }

    /**
     * Casts the host activity to LajiActivity for its loading dialog. The dialog is hidden on both
     * success and error, and on success the item is removed from the adapter by its id string.
     */
    private void delectArticle(String article_id) {
        ((LajiActivity) getActivity()).showLoadingDialog();
        IpiService.delectDynamicArticle(getContext(), article_id)
                .doOnNext(rxBaseModel -> ((LajiActivity) getActivity()).dismmisLoadingDialog())
                .doOnNext(rxBaseModel -> focusCircleAdapter.removeItem(article_id))
                .doOnError(throwable -> ((LajiActivity) getActivity()).dismmisLoadingDialog())
                .subscribe(new EmptyObserver<>());

    }

    private void showCommentDialog(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean, String hint) {
        // Returns early while a comment dialog is showing, so repeated taps do not stack dialogs.
        if (commentDialog != null && commentDialog.isShowing()) {
            return;
        }
        commentPage = 1;
        // A new adapter per dialog makes responses for a previous dialog fail the identity check
        // in getCommentList.
        commentDialogAdapter = new CommentDialogAdapter();
        commentDialogAdapter.setReplyItem(new CommentDialogAdapter.ReplyItem() {
            @Override
            public void toReply(String dynamicId, String firstPid, String pid, String firstPName, String parentName) {
                // Argument positions shift: the reply's firstPName becomes the pname parameter,
                // and parentName becomes the firstPName parameter.
                showAddCommentView(itemBean, firstPid, pid, firstPName, parentName);


            }


        });


        commentDialog = new Dialog(getContext(), R.style.NoBgDialog);
        commentDialog.setContentView(R.layout.layout_comment_view);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // Dialog height is 70% of the screen height; on a 2000-pixel-tall display that is 1400
        // pixels.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getActivityHeight() * 0.7));
        tvCommentNumber = commentDialog.findViewById(R.id.tv_comment_number);
        commentNumber = itemBean.total_comment;
        tvCommentNumber.setText("评论 " + commentNumber);
        // Requests comment page 1. Unless smartRefreshLayout is in a load-more,
        // setCommentDialogAdapterData replaces the list instead of appending.
        getCommentList(itemBean.article_id + "");
        commentDialog.setCanceledOnTouchOutside(true);

        commentDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });


        smartRefreshLayout = commentDialog.findViewById(R.id.sm_view);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more moves to the next comment page for the same article.
                commentPage++;
                getCommentList(itemBean.article_id + "");
            }
        });


        RecyclerView recyclerView = commentDialog.findViewById(R.id.rv_comment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(commentDialogAdapter);

        TextView tvSay = commentDialog.findViewById(R.id.tv_say);
        // A top-level comment: no first id, the article author's user_id as pid, and the dialog's
        // hint as the name.
        tvSay.setOnClickListener(v ->
                showAddCommentView(itemBean, "", itemBean.user_id, hint, "")
        );

        commentDialog.show();
    }

    /**
     * Opens AddCommentDialogFragment as a child fragment. A successful post comes back through the
     * callback to checkCommentResults with the same article.
     */
    private void showAddCommentView(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean,
                                    String firstId, String pid,
                                    String pname, String firstPName) {

        AddCommentDialogFragment addCommentDialogFragment = AddCommentDialogFragment.newInstance(pname,
                firstId, itemBean.article_id + "", pid, firstPName);
        addCommentDialogFragment.show(getChildFragmentManager(), "dialog");
        addCommentDialogFragment.setCommentInterface(commentResultsBean ->
                checkCommentResults(itemBean, commentResultsBean)
        );
    }

    private void checkCommentResults(FollowCircleArticleBean.FollowCircleArticleItemBean dynamicItemBean,
                                     CommentSucessResultsBean.CommentResultsBean commentResultsBean) {

        // The list count and header count always increase, even when the comment dialog has been
        // closed.
        focusCircleAdapter.addComentNumber(dynamicItemBean.article_id);
        commentNumber++;
        tvCommentNumber.setText("评论 " + commentNumber);
        if (commentDialog != null && commentDialog.isShowing()) {
            // A level-1 result becomes a top-level comment in the dialog and in the article's
            // preview. Any other level is added under its parent, at the position addLevel2Data
            // returns, and the article row is refreshed with null.
            if (commentResultsBean.level == 1) {
                //一级回复，直接添加到Fristadapter里面
                CommentItemBean commentItemBean = BOUtils.commentResults2CommentItem(commentResultsBean, dynamicItemBean.article_id + "");
                commentDialogAdapter.addFristData(commentItemBean);
                focusCircleAdapter.commentSucessUpdate(dynamicItemBean.article_id,
                        BOUtils.commentResults2FollowCircleArticleItemCommentBean(commentResultsBean, dynamicItemBean.article_id + ""));
            } else {
                CommentItemBean.CommentItemTwoBean commentItemTwoBean = BOUtils.commentResults2CommentItemTwoBean(commentResultsBean, dynamicItemBean.article_id + "");
                int position = commentDialogAdapter.addLevel2Data(commentItemTwoBean);
                // findViewByPosition returns null when that row is not laid out. The exception is
                // caught and printed, and the adapter data is already updated.
                try {
                    RecyclerView recyclerView = commentDialog.findViewById(R.id.rv_comment);

                    CommentItemView commentItemView = recyclerView.getLayoutManager().findViewByPosition(position)
                            .findViewById(R.id.view_commentItem);
                    commentItemView.addLevel2Data(commentItemTwoBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                focusCircleAdapter.commentSucessUpdate(dynamicItemBean.article_id, null);
            }

        }


    }

    private void getCommentList(String id) {
        // Captures the adapter current at request time; the result is applied only if no new
        // dialog has replaced it since.
        CommentDialogAdapter requestAdapter = commentDialogAdapter;
        IpiService.dynamicCommentList(getContext(), id, commentPage)
                .doOnNext(commentBeanRxBaseModel -> {
                    if (requestAdapter == commentDialogAdapter) {
                        setCommentDialogAdapterData(commentBeanRxBaseModel.data);
                    }
                })
                .doOnError(throwable -> {
                    if (requestAdapter == commentDialogAdapter) {
                        // On error, null is passed, which during a load-more marks the comment
                        // list as having no more data.
                        setCommentDialogAdapterData(null);
                    }
                })
                .subscribe(new EmptyObserver<RxBaseModel<List<CommentItemBean>>>());

    }


    /**
     * During a load-more it stops the indicator, marks the end when fewer than 10 comments (or
     * null) arrive, and appends. Otherwise it replaces the list.
     */
    private void setCommentDialogAdapterData(List<CommentItemBean> data) {
        if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
            if (data == null || data.size() < 10) {
                smartRefreshLayout.setNoMoreData(true);
            }
            commentDialogAdapter.addMore(data);
        } else {
            commentDialogAdapter.updateList(data);
        }
    }

    /**
     * Screen height in pixels, from the default display of the activity's window manager.
     */
    private int getActivityHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Runs on the main thread. The newest list always reloads from page 1; the hot list reloads
     * only when fewer than 10 items remain, so 9 items triggers a reload and 25 does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletedEvent(UpdateArticleEvent object) {
        if (isNewPost) {
            page = 1;
            fragmentHotPostBinding.refreshView.setNoMoreData(false);
            getNewArticleList();
        } else {
            if (focusCircleAdapter.getItemCount() < 10) {
                page = 1;
                fragmentHotPostBinding.refreshView.setNoMoreData(false);
                getArticleList();
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription registered in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
