/*
 * Shows a paged feed of articles from followed users, with per-item follow, like, report and
 * comment actions. initData builds the list and its listeners, then loads page 1 behind a loading
 * dialog. A refresh resets page to 1 and a load-more increments it, and checkAdapterData either
 * replaces or appends rows. Tapping comment opens a bottom sheet that pages through the comments.
 * From there, AddCommentDialogFragment posts a new comment, and checkCommentResults bumps the
 * counts and inserts the result into both the sheet and the feed. The host activity must be a
 * LajiActivity, because the loading dialog is reached through a cast.
 */
package cn.tellazo.hdzx.fragment.circle.focus;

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
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.LajiActivity;
import cn.tellazo.hdzx.activity.circle.found.ReportActivity;
import cn.tellazo.hdzx.adapter.circle.focus.CommentDialogAdapter;
import cn.tellazo.hdzx.adapter.circle.focus.FocusCircleAdapter;
import cn.tellazo.hdzx.databinding.FragmentFocusBinding;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;
import cn.tellazo.hdzx.model.circle.FollowCircleArticleBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.rxjava.RxBaseModel;
import cn.tellazo.hdzx.utils.BOUtils;
import cn.tellazo.hdzx.view.circe.CommentItemView;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class FocusFragment extends BaseLazyLoadFragment {

    /**
     * 1-based page of the feed. A load-more increments it before the request, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    FragmentFocusBinding fragmentFocusBinding;
    FocusCircleAdapter focusCircleAdapter;
    /**
     * The current comment sheet. Keeping it lets a second open be ignored while it shows, and lets
     * added comments be placed into it.
     */
    Dialog commentDialog;
    /**
     * Replaced each time the sheet opens. getCommentList compares against it to drop responses
     * that were meant for an earlier sheet.
     */
    private CommentDialogAdapter commentDialogAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Count shown in the sheet header. It is seeded from the item's total_comment and incremented
     * locally on each successful post instead of being reloaded.
     */
    private int commentNumber;
    /**
     * 1-based page of the comment list in the open sheet.
     */
    private int commentPage;
    private TextView tvCommentNumber;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_focus, container, false);
        fragmentFocusBinding = DataBindingUtil.bind(view);
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentFocusBinding.rvFouces.setLayoutManager(linearLayoutManager);
        // The page is advanced before the request, and checkAdapterData appends the rows because
        // page is then above 1.
        fragmentFocusBinding.refreshView.setOnLoadMoreListener(refreshLayout -> {
            page = page + 1;
            getArticleList(false);
        });
        // Resetting the no-more-data state lets load-more work again after the end of the list was
        // reached earlier.
        fragmentFocusBinding.refreshView.setOnRefreshListener(refreshLayout -> {
            page = 1;
            fragmentFocusBinding.refreshView.setNoMoreData(false);
            getArticleList(false);
        });
        String iconUrl = getUserIcon();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().displayImage(iconUrl, fragmentFocusBinding.ivUserIcon);
        }
        focusCircleAdapter = new FocusCircleAdapter();
        fragmentFocusBinding.rvFouces.setAdapter(focusCircleAdapter);
        // Turning off change animations makes a rebound row, such as one with a new follow state
        // or comment count, redraw in place without the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = fragmentFocusBinding.rvFouces.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        focusCircleAdapter.setFoucesCircleManager(new FocusCircleAdapter.FoucesCircleManager() {
            @Override
            public void onFoucesChange(FollowCircleArticleBean.FollowCircleArticleItemBean item) {
                changeFllowState(item);
            }

            @Override
            public void onLikeChange(FollowCircleArticleBean.FollowCircleArticleItemBean item) {
                changeLikeState(item);
            }

            @Override
            public void onClickMore(FollowCircleArticleBean.FollowCircleArticleItemBean item, boolean isEdit) {
                // The menu label is chosen from the item's is_follow value (1 means followed), not
                // from the adapter's isEdit flag.
                showMoreDialog(item, item.is_follow == 1);
            }

            @Override
            public void toComment(FollowCircleArticleBean.FollowCircleArticleItemBean item) {
                // Both comment entry points open the same sheet with an empty hint.
                toCommentDialog(item, "");
            }

            @Override
            public void toCommentItem(FollowCircleArticleBean.FollowCircleArticleItemBean item) {
                toCommentDialog(item, "");
            }
        });
    }

    @Override
    public void initData() {
        // initView must run first so the adapter and listeners exist before the first response
        // arrives.
        initView();
        getArticleList(true);
    }

    ///获取关注的文章列表
    private void getArticleList(boolean isShowHude) {
        // A host that is not a LajiActivity makes this cast throw a ClassCastException.
        LajiActivity activity = (LajiActivity) getActivity();
        if(isShowHude)
        {
            activity.showLoadingDialog();
        }
        // Only the initial load shows the loading dialog; refresh and load-more use the layout's
        // own indicator. Dismissing the dialog on both outcomes is harmless when it was not shown.
        IpiService.focusCircleArticleList(getContext(), page)
                .doOnNext(rxBaseModel -> {
                    checkAdapterData(rxBaseModel.data.list);
                })
                .doOnNext(followCircleArticleBeanRxBaseModel -> {
                    activity.dismmisLoadingDialog();
                })
                .doOnError((Throwable throwable) -> {
                    // The indicator is stopped as failed. A failed load-more also undoes the page
                    // increment: failing on page 3 sets page back to 2, so the next attempt asks
                    // for page 3 again.
                    activity.dismmisLoadingDialog();
                    if (fragmentFocusBinding.refreshView.isRefreshing()) {
                        fragmentFocusBinding.refreshView.finishRefresh(false);
                    }
                    if (fragmentFocusBinding.refreshView.isLoading()) {
                        page = page - 1;
                        fragmentFocusBinding.refreshView.finishLoadMore(false);
                    }
                })
                .subscribe(new EmptyObserver<>());
    }

    ///检查更新adapter的数据
    private void checkAdapterData(List<FollowCircleArticleBean.FollowCircleArticleItemBean> list) {
        // Stops whichever indicator started this request before the data is applied.
        if (fragmentFocusBinding.refreshView.isRefreshing()) {
            fragmentFocusBinding.refreshView.finishRefresh();
        }
        if (fragmentFocusBinding.refreshView.isLoading()) {
            fragmentFocusBinding.refreshView.finishLoadMore();
        }
        // Page 1 means an initial load or a refresh, so the rows are replaced. Later pages are
        // appended.
        if (page == 1) {
            focusCircleAdapter.updateData(list);
            if (list.isEmpty()) {
                fragmentFocusBinding.notDataView.setVisibility(View.VISIBLE);
                fragmentFocusBinding.refreshView.setVisibility(View.VISIBLE);
            } else {
                fragmentFocusBinding.notDataView.setVisibility(View.GONE);
            }
        } else {
            focusCircleAdapter.addMore(list);
        }
        // Fewer than 10 rows counts as the last page. A page of 7, for example, disables load-more
        // until a refresh resets it. A full page of 10 keeps load-more on, and an empty next page
        // then ends it.
        if (list.size() < 10) {
            fragmentFocusBinding.refreshView.setNoMoreData(true);
        }
    }


    ///获取当前登录用户的头像
    private String getUserIcon() {
        // The login result is stored as JSON text. When nothing is stored the method returns null,
        // and the caller leaves the avatar view unchanged.
        String user = SharedPreferenceHelper.getSharedPreferences("loginResult")
                ;
        if (!TextUtils.isEmpty(user)) {
            Gson gson = new Gson();
            LoginResultBean loginBean = gson.fromJson(user, LoginResultBean.class);
            return loginBean.user.headimgurl;
        }
        return null;
    }

    ///改变关注状态
    private void changeFllowState(FollowCircleArticleBean.FollowCircleArticleItemBean itembean) {
        // The same request is used for both follow and unfollow. Only its success flips is_follow
        // between 0 and 1 and rebinds the row, so a failed request leaves the row as it was.
        IpiService.followUser(getContext(), itembean.user_id)
                .doOnNext(rxBaseModel -> {
                    ///关注更新成功后改变本地的成功状态
                    itembean.is_follow = itembean.is_follow == 1 ? 0 : 1;
                })
                .doOnNext(rxBaseModel -> {
                    ///更新成功后去列表中改变状态
                    focusCircleAdapter.updateItem(itembean);
                }).subscribe(new EmptyObserver<>());
    }

    ///改变点赞的状态
    private void changeLikeState(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean) {
        // Sends the request only; this method changes no local state and does not use the
        // response.
        IpiService.dynamicLike(getContext(), itemBean.article_id + "").subscribe(new EmptyObserver<>());
    }

    ///弹出更多的操作框
    private void showMoreDialog(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean, boolean isFollow) {
        // A new dialog is built on every call. The delete slot is relabelled for reporting, and
        // the edit slot for follow or unfollow.
        Dialog dialog = new Dialog(getContext(), R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvCancle = dialog.findViewById(R.id.tv_cancle);
        TextView tvDelect = dialog.findViewById(R.id.tv_delect);
        TextView tvEdit = dialog.findViewById(R.id.tv_edit);
        tvCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        if (isFollow) {
            tvEdit.setText("取消关注");
        } else {
            tvEdit.setText("关注");
        }
        tvDelect.setText("举报");
        tvDelect.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(getContext(), ReportActivity.class);
            // The article is passed under the extra key article_id_key.
            intent.putExtra("article_id_key", itemBean.article_id);
            startActivity(intent);
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reuses the same toggle path as the follow button in the list.
                changeFllowState(itemBean);
            }
        });
        dialog.show();
    }

    ///弹出评论弹框
    private void toCommentDialog(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean, String hintText) {
        // Only one comment sheet can show at a time; a tap while it is showing is ignored.
        if (commentDialog != null && commentDialog.isShowing()) {
            return;
        }
        // Each opening starts a fresh adapter at page 1. Responses for an earlier sheet then no
        // longer match commentDialogAdapter and are dropped.
        commentPage = 1;
        commentDialogAdapter = new CommentDialogAdapter();
        commentDialogAdapter.setReplyItem(new CommentDialogAdapter.ReplyItem() {
            @Override
            public void toReply(String circle_id, String pid, String replyid, String hintText, String id) {
                // Replies from inside the list go through the same input dialog, using the ids
                // supplied by the adapter. The circle_id argument is not passed on.
                toAddCommentDialog(itemBean, pid, replyid, hintText,id);
            }
        });
        commentDialog = new Dialog(getContext(), R.style.NoBgDialog);
        commentDialog.setContentView(R.layout.layout_comment_view);
        Window dialogWindow = commentDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        // The sheet's height is 70% of the screen height; on a 2000 px tall display, for example,
        // it is 1400 px.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (getActivityHeight() * 0.7));
        tvCommentNumber = commentDialog.findViewById(R.id.tv_comment_number);
        commentNumber = itemBean.total_comment;
        tvCommentNumber.setText("评论 " + commentNumber);
        // The first page is requested before smartRefreshLayout is reassigned below.
        // setCommentDialogAdapterData treats a null layout, or one that is not loading, as a
        // first-page load and replaces the list.
        getCommentList(itemBean.article_id + "");
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });
        smartRefreshLayout = commentDialog.findViewById(R.id.sm_view);
        // Only load-more is enabled; the sheet has no pull-to-refresh.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                commentPage = commentPage + 1;
                getCommentList(itemBean.article_id + "");
            }
        });
        RecyclerView recyclerView = commentDialog.findViewById(R.id.rv_comment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(commentDialogAdapter);
        TextView textView = commentDialog.findViewById(R.id.tv_say);
        textView.setOnClickListener(v -> {
            // A top-level comment passes an empty pid and id, and the article author's user_id as
            // replyid.
            toAddCommentDialog(itemBean, "", itemBean.user_id, hintText,"");
        });
        commentDialog.show();
    }

    ///弹出评论输入框
    private void toAddCommentDialog(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean, String pid, String replyid,
                                    String hintText,String id) {
        // The callback is set after show(). It is only called once the user sends a comment and
        // the server answers.
        AddCommentDialogFragment addCommentDialogFragment =
                AddCommentDialogFragment.newInstance(hintText, pid, itemBean.article_id + "", replyid,id);
        addCommentDialogFragment.show(getChildFragmentManager(), "dialog");
        addCommentDialogFragment.setCommentInterface(commentResultsBean -> {
            checkCommentResults(itemBean, commentResultsBean);
        });
    }

    ///评论成功后更新列表中的评论数
    private void checkCommentResults(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean,
                                     CommentSucessResultsBean.CommentResultsBean commentResultsBean) {
        // Both counts are bumped locally rather than reloaded: the feed item's count through the
        // adapter, and the sheet header through commentNumber.
        focusCircleAdapter.addComentNumber(itemBean.article_id);
        ///刷新dialog中的数据
        commentNumber++;
        tvCommentNumber.setText("评论 " + commentNumber);
        if (commentDialog != null && commentDialog.isShowing()) {
            // Level 1 is a top-level comment, which is put first in the sheet and also handed to
            // the feed item. Any other level is a reply added under its parent.
            if (commentResultsBean.level == 1) {
                CommentItemBean commentItemBean = BOUtils.commentResults2CommentItem(commentResultsBean, itemBean.article_id + "");
                commentDialogAdapter.addFristData(commentItemBean);
                focusCircleAdapter.commentSucessUpdate(itemBean.article_id, BOUtils.commentResults2FollowCircleArticleItemCommentBean(commentResultsBean, itemBean.article_id + ""));
            } else {
                CommentItemBean.CommentItemTwoBean commentItemTwoBean = BOUtils.commentResults2CommentItemTwoBean(commentResultsBean, itemBean.article_id + "");
                // The returned position is used to find the parent's on-screen row and add the
                // reply to its CommentItemView directly. If that row is off screen,
                // findViewByPosition returns null and the resulting exception is caught, so only
                // the adapter data changes.
                int postion = commentDialogAdapter.addLevel2Data(commentItemTwoBean);
                try {
                    RecyclerView recyclerView = commentDialog.findViewById(R.id.rv_comment);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    View view = layoutManager.findViewByPosition(postion);
                    CommentItemView commentItemView = view.findViewById(R.id.view_commentItem);
                    commentItemView.addLevel2Data(commentItemTwoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The feed item is notified with null in place of a comment bean, because a reply
                // carries no preview entry here.
                focusCircleAdapter.commentSucessUpdate(itemBean.article_id,null);
            }
        }
    }

    ///获取评论列表
    private void getCommentList(String id) {
        // Captures the adapter that was current when the request started. The response is applied
        // only if that same sheet is still the current one.
        CommentDialogAdapter requestAdapter = commentDialogAdapter;
        IpiService.dynamicCommentList(getContext(), id, commentPage)
                .doOnNext((RxBaseModel<List<CommentItemBean>> listRxBaseModel) -> {
                    if (requestAdapter == commentDialogAdapter) setCommentDialogAdapterData(listRxBaseModel.data);
                })
                .doOnError((Throwable throwable) -> {
                    // On error, a null list goes through the same path. During a load-more this
                    // stops the spinner and marks that there is no more data.
                    if (requestAdapter == commentDialogAdapter) setCommentDialogAdapterData(null);
                })
                .subscribe(new EmptyObserver<>());
    }

    ///填充评论列表
    private void setCommentDialogAdapterData(List<CommentItemBean> list) {
        // A load-more in progress means a later page: the batch is appended, and fewer than 10
        // rows ends paging. Otherwise it is the first page and replaces the list. For example,
        // page 2 returning 4 comments appends them and disables further loading.
        if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
            if (list == null || list.size() < 10) {
                smartRefreshLayout.setNoMoreData(true);
            }
            commentDialogAdapter.addMore(list);
        } else {
            commentDialogAdapter.updateList(list);
        }
    }

    ///获取屏幕的高度
    private int getActivityHeight() {
        // Full display height in pixels from the activity's default display, used to size the
        // comment sheet.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
