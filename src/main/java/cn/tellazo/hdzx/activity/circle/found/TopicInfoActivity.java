/*
 * Shows one discussion topic: on start it reads the topic id from the launching intent and fetches
 * the topic header and its article list in one request. The list adapter reports follow, like,
 * more-menu and comment taps back here, and those handlers call IpiService and update the adapter
 * item once a response arrives. Comments open in a bottom-sheet dialog that pages through the
 * comment list. The sheet's adapter, page counter, count label and load-more layout live in fields
 * shared by showCommentDialog, getCommentList, setCommentDialogAdapterData and
 * checkCommentResults. New comments are written in a separate dialog fragment whose success
 * callback updates both the sheet and the article list.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.EditDynamicActivity;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.adapter.circle.focus.CommentDialogAdapter;
import cn.tellazo.hdzx.adapter.circle.focus.FocusCircleAdapter;
import cn.tellazo.hdzx.databinding.ActivityTopicInfoBinding;
import cn.tellazo.hdzx.fragment.circle.focus.AddCommentDialogFragment;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;
import cn.tellazo.hdzx.model.circle.FollowCircleArticleBean;
import cn.tellazo.hdzx.model.circle.TopicInfoBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.rxjava.RxBaseModel;
import cn.tellazo.hdzx.utils.BOUtils;
import cn.tellazo.hdzx.view.circe.CommentItemView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class TopicInfoActivity extends NewBaseActivity<ActivityTopicInfoBinding> {


    /**
     * Intent extra under which callers pass the topic id; if it is absent, initData falls back to
     * 0.
     */
    public static final String TOPIC_ID_KEY = "topic_id_key";
    private int topicId;
    FocusCircleAdapter focusCircleAdapter;
    /**
     * Comment page index, reset to 1 whenever a sheet opens and incremented once for each
     * load-more.
     */
    private int commentPage;
    /**
     * Count shown in the sheet header, seeded from the article's total_comment and raised by one
     * for each successful post.
     */
    private int commentNumber;
    private TextView tvCommentNumber;


    /**
     * Current comment sheet, kept so a second sheet cannot open while this one is showing, and so
     * new comments are inserted only while it is visible.
     */
    Dialog commentDialog;
    /**
     * Replaced by a new instance for each sheet; getCommentList compares against it to drop
     * responses that belong to an earlier sheet.
     */
    private CommentDialogAdapter commentDialogAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvTopicContnt.setLayoutManager(linearLayoutManager);
        focusCircleAdapter = new FocusCircleAdapter();
        binding.rvTopicContnt.setAdapter(focusCircleAdapter);
        // No pull-to-refresh; initData also sets no-more-data, so the whole topic list comes from
        // its single request.
        binding.smView.setEnableRefresh(false);
        // Both comment entry points open the same sheet with an empty hint.
        focusCircleAdapter.setFoucesCircleManager(new FocusCircleAdapter.FoucesCircleManager() {
            @Override
            public void onFoucesChange(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean) {
                changeFllowState(followCircleArticleItemBean);
            }

            @Override
            public void onLikeChange(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean) {
                changeLikeState(followCircleArticleItemBean);

            }

            @Override
            public void onClickMore(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean, boolean isEdit) {
                showMoreDialog(followCircleArticleItemBean, isEdit);
            }

            @Override
            public void toComment(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean) {
                showCommentDialog(followCircleArticleItemBean, "");
            }

            @Override
            public void toCommentItem(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean) {
                showCommentDialog(itemBean, "");
            }
        });

        // Turning off change animations lets in-place item updates, such as the follow toggle,
        // redraw without the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = binding.rvTopicContnt.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extra gives 0; the id is sent to the service as a string.
        topicId = getIntent().getIntExtra(TOPIC_ID_KEY, 0);
        showLoadingDialog();
        // The doOnNext steps run in order for each response (header, list, no-more-data flag,
        // dismiss), and the loading dialog is dismissed on both the success and the error path.
        IpiService.topicInfo(this, topicId + "")
                .doOnNext(topicInfoBeanRxBaseModel -> setTopicInfo(topicInfoBeanRxBaseModel.data.info))
                .doOnNext(topicInfoBeanRxBaseModel -> focusCircleAdapter.updateData(topicInfoBeanRxBaseModel.data.list))
                .doOnNext(topicInfoBeanRxBaseModel -> binding.smView.setNoMoreData(true))
                .doOnNext(topicInfoBeanRxBaseModel -> dismmisLoadingDialog())
                .doOnError(throwable -> dismmisLoadingDialog())
                .subscribe(new EmptyObserver<>());
    }

    private void setTopicInfo(TopicInfoBean.TopicInfo info) {
        binding.tvTopicName.setText("#" + info.name + "#");
        // Only the discussion count goes through checkNumber; the read count is shown unformatted.
        binding.tvNumber.setText(checkNumber(info.total_article) + "人讨论 | " + info.total_read + "阅读");
    }

    /**
     * Counts below 10000 are shown as they are; larger ones are divided by 10000 as a double with
     * 万 appended, e.g. 25000 gives "2.5万" and 10000 gives "1.0万".
     */
    private String checkNumber(int total_article) {
        if (total_article < 10000) {
            return String.valueOf(total_article);
        } else {
            return Double.valueOf(String.valueOf(total_article)) / 10000 + "万";
        }
    }

    @Override
    protected String getActivityTitle() {
        return "话题详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_info;
    }


    /**
     * The same request serves both follow and unfollow. The local flag flips only after the
     * request emits: 1 becomes 0 and any other value becomes 1. The adapter then redraws that
     * item.
     */
    private void changeFllowState(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean) {
        IpiService.followUser(this, followCircleArticleItemBean.user_id)
                .doOnNext(rxBaseModel ->
                        followCircleArticleItemBean.is_follow = followCircleArticleItemBean.is_follow == 1 ? 0 : 1)
                .doOnNext(rxBaseModel -> focusCircleAdapter.updateItem(followCircleArticleItemBean))
                .subscribe(new EmptyObserver<RxBaseModel>());
    }

    /**
     * The response is ignored and no field of the item is changed here.
     */
    private void changeLikeState(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean) {
        IpiService.dynamicLike(this, followCircleArticleItemBean.article_id + "")
                .subscribe(new EmptyObserver<RxBaseModel>());
    }

    /**
     * Bottom sheet whose two buttons change meaning. When isEdit is true they are edit and delete.
     * Otherwise they are unfollow, shown only when is_follow is 1, and report.
     */
    private void showMoreDialog(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean, boolean isEdit) {
        Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvCancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        TextView tvDelect = (TextView) dialog.findViewById(R.id.tv_delect);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tv_edit);
        tvCancle.setOnClickListener(v -> dialog.dismiss());
        if (isEdit) {
            tvEdit.setText("编辑");
            tvDelect.setText("删除");
        } else {
            if (followCircleArticleItemBean.is_follow == 1) {
                tvEdit.setText("取消关注");
            } else {
                tvEdit.setVisibility(View.GONE);
            }
            tvDelect.setText("举报");
        }
        // Delete removes the article via delectArticle; report opens ReportActivity with the
        // article id.
        tvDelect.setOnClickListener(v -> {
            dialog.dismiss();
            if (isEdit) {
                delectArticle(followCircleArticleItemBean.article_id + "");
            } else {
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("article_id_key", followCircleArticleItemBean.article_id);
                startActivity(intent);
            }
        });
        // Only reachable in the non-edit case when is_follow is 1, so changeFllowState here acts
        // as an unfollow.
        tvEdit.setOnClickListener(v -> {
            dialog.dismiss();
            if (isEdit) {
                Intent intent = new Intent(this, EditDynamicActivity.class);
                intent.putExtra("org_dynamic_item_id", followCircleArticleItemBean.article_id);
                startActivity(intent);
            } else {
                changeFllowState(followCircleArticleItemBean);
            }
        });
        dialog.show();
    }

    /**
     * The loading dialog closes before the item is removed by id; on error only the dialog closes
     * and the list stays as it was.
     */
    private void delectArticle(String mArticle_id) {
        showLoadingDialog();
        IpiService.delectDynamicArticle(this, mArticle_id)
                .doOnNext(isOK -> dismmisLoadingDialog())
                .doOnNext(isOk -> focusCircleAdapter.removeItem(mArticle_id))
                .doOnError(throwable -> dismmisLoadingDialog())
                .subscribe(new EmptyObserver<RxBaseModel>());
    }


    /**
     * Returns early while a sheet is already showing, so repeated taps do not stack sheets.
     */
    private void showCommentDialog(final FollowCircleArticleBean.FollowCircleArticleItemBean itemBean, String hintContent) {
        if (commentDialog != null && commentDialog.isShowing()) {
            return;
        }
        // Page and adapter are reset before the first getCommentList, so that request is tied to
        // this sheet's adapter.
        commentPage = 1;
        commentDialogAdapter = new CommentDialogAdapter();
        commentDialogAdapter.setReplyItem(new CommentDialogAdapter.ReplyItem() {
            @Override
            public void toReply(String artId, String parrentId, String replyId, String Hint, String level1commentId) {
                showAddCommentView(itemBean, parrentId, replyId, Hint, level1commentId);
            }
        });
        commentDialog = new Dialog(this, R.style.NoBgDialog);
        commentDialog.setContentView(R.layout.layout_comment_view);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // Sheet height is 70% of the display height, e.g. 2000 px gives 1400 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getActivityHeight() * 0.7));
        commentDialog.setCanceledOnTouchOutside(true);
        tvCommentNumber = commentDialog.findViewById(R.id.tv_comment_number);
        commentNumber = itemBean.total_comment;
        tvCommentNumber.setText("评论 " + commentNumber);
        // The first page is requested here; no load-more is in progress when it returns, so its
        // response replaces the list.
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so the load-more after the first page asks
                // for page 2.
                commentPage++;
                TopicInfoActivity.this.getCommentList(itemBean.article_id + "");
            }
        });
        RecyclerView recyclerView = (RecyclerView) commentDialog.findViewById(R.id.rv_comment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(commentDialogAdapter);
        TextView tvSay = commentDialog.findViewById(R.id.tv_say);
        // A top-level comment: empty parent id, the article author as reply target, and the hint
        // passed by the caller.
        tvSay.setOnClickListener(v -> showAddCommentView(itemBean, "", itemBean.user_id, hintContent, ""));
        commentDialog.show();
    }


    /**
     * Opens the compose fragment with the ids; its success callback routes the posted comment to
     * checkCommentResults.
     */
    private void showAddCommentView(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean, String parrentId, String replyId, String Hint, String level1commentId) {
        AddCommentDialogFragment addCommentDialogFragment = AddCommentDialogFragment.newInstance(Hint, parrentId, itemBean.article_id + "", replyId, level1commentId);
        addCommentDialogFragment.show(getSupportFragmentManager(), "dialog");
        addCommentDialogFragment.setCommentInterface(commentSucessResultsBean -> {
            checkCommentResults(itemBean, commentSucessResultsBean);
        });
    }


    /**
     * Counts in the article list and the sheet header are raised first, whatever the sheet state.
     * While the sheet shows, a level-1 result is added to the sheet and also passed to the article
     * list. Any other level is added to the adapter and then straight into the on-screen row's
     * CommentItemView. If that row is not laid out, findViewByPosition returns null, the exception
     * is caught and printed, and the row keeps only the adapter update.
     */
    private void checkCommentResults(FollowCircleArticleBean.FollowCircleArticleItemBean itemBean, CommentSucessResultsBean.CommentResultsBean commentSucessResultsBean) {
        focusCircleAdapter.addComentNumber(itemBean.article_id);
        commentNumber++;
        tvCommentNumber.setText("评论 " + commentNumber);
        if (commentDialog != null && commentDialog.isShowing()) {
            CommentItemBean commentItemBean;
            CommentItemBean.CommentItemTwoBean commentItemTwoBean;
            if (commentSucessResultsBean.level == 1) {
                commentItemBean = BOUtils.commentResults2CommentItem(commentSucessResultsBean, itemBean.article_id + "");
                commentDialogAdapter.addFristData(commentItemBean);
                FollowCircleArticleBean.FollowCircleArticleItemCommentBean followCircleArticleItemCommentBean = BOUtils.commentResults2FollowCircleArticleItemCommentBean(commentSucessResultsBean, itemBean.article_id + "");
                focusCircleAdapter.commentSucessUpdate(itemBean.article_id, followCircleArticleItemCommentBean);
            } else {
                commentItemTwoBean = BOUtils.commentResults2CommentItemTwoBean(commentSucessResultsBean, itemBean.article_id + "");

                int position = commentDialogAdapter.addLevel2Data(commentItemTwoBean);
                try {
                    RecyclerView recyclerView = (RecyclerView) commentDialog.findViewById(R.id.rv_comment);
                    View childView = recyclerView.getLayoutManager().findViewByPosition(position);
                    CommentItemView commentItemView = childView.findViewById(R.id.view_commentItem);
                    commentItemView.addLevel2Data(commentItemTwoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For level-2 results the article list gets its update call with no comment
                // object.
                focusCircleAdapter.commentSucessUpdate(itemBean.article_id, null);
            }
        }
    }


    /**
     * Captures the adapter at request time and applies the response only if that adapter is still
     * current, so a reply arriving after the sheet was reopened does not mix into the new list.
     * Errors are passed on as null.
     */
    private void getCommentList(String id) {
        CommentDialogAdapter requestAdapter = commentDialogAdapter;
        IpiService.dynamicCommentList(this, id, commentPage)
                .doOnNext(commentBeanRxBaseModel -> {
                    if (requestAdapter == commentDialogAdapter) setCommentDialogAdapterData(commentBeanRxBaseModel.data);
                })
                .doOnError(throwable -> {
                    if (requestAdapter == commentDialogAdapter) setCommentDialogAdapterData(null);
                })
                .subscribe(new EmptyObserver<RxBaseModel<List<CommentItemBean>>>());
    }

    /**
     * During a load-more, the loader is finished and the page is appended. A null page or one with
     * fewer than 10 items, e.g. 7, also turns on no-more-data. Otherwise the whole list is
     * replaced, which is the path taken for the first page.
     */
    private void setCommentDialogAdapterData(List<CommentItemBean> commentBeanList) {

        if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
            if (commentBeanList == null || commentBeanList.size() < 10) {
                smartRefreshLayout.setNoMoreData(true);
            }
            commentDialogAdapter.addMore(commentBeanList);
            return;
        }
        commentDialogAdapter.updateList(commentBeanList);
    }

    /**
     * Full display height in pixels, read through DisplayMetrics from the default display.
     */
    private int getActivityHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }


}
