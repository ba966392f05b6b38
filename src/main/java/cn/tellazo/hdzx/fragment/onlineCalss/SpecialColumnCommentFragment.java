/*
 * Shows the comments for a special-column category or course, and lets the user like a comment or
 * reply to it through a bottom-sheet input. Arguments from newInstance choose the mode and the
 * ids, and lazyLoad fetches the list. Each network action (list, like, post) stores its endpoint
 * in requestType just before calling sendRequestPost, so the shared onSuccess can branch on it.
 * Row clicks store indexes (mPosition for likes, mEvaluateIndex and mDetailIndex for replies and
 * the detail screen) that later responses and EventBus events read back. A listener reports the
 * list size and each successful post to the host, and the EventBus registration lasts from
 * initView to onDestroyView.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.StringUtils;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.CommentDetailActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity;
import cn.tellazo.hdzx.model.CommentCateBean;
import cn.tellazo.hdzx.model.EvaluateReturnEntity;
import cn.tellazo.hdzx.model.LoginResultBean;

import com.norvelix.android.base.fragment.BaseRefreshFragment;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses the BaseRefreshFragment request and response plumbing, but turns off pull-to-refresh and
 * load-more further down. The list is only reloaded through lazyLoad.
 */
public class SpecialColumnCommentFragment extends BaseRefreshFragment {

    @ViewInject(R.id.rec_specialcolumn_comment)
    RecyclerView rec_specialcolumn_comment;

    @ViewInject(R.id.layout_empty)
    LinearLayout layout_empty;

    @ViewInject(R.id.cl_layout)
    ConstraintLayout clLayout;

    /**
     * Has no assignment in this class, and neither do mAppBarChildAt and mAppBarParams below it.
     */
    private AppBarLayout activityAppBarLayout;

    private View mAppBarChildAt;
    private AppBarLayout.LayoutParams mAppBarParams;

    /**
     * Backing list shared with the adapter. It is changed in place (clear/addAll/set) and never
     * replaced, because the adapter was built around this exact instance.
     */
    private List<CommentCateBean> commentCateBeanList = new ArrayList<>();

    private SignleItemTypeAdapter<CommentCateBean> adapter;

    private BottomSheetDialog mBottomSheetDialog;

    /**
     * The three input views below come from the layout_edt_comment layout that initEvaluate
     * inflates. They live inside mBottomSheetDialog, not in the fragment's own layout.
     */
    private Button btnSend;
    private EditText etContent;
    private View layout_edt_comment;

    /**
     * When true, clickEvaluate adds mEvaluateTowId as the replyid parameter. When false, the post
     * goes only to the top-level comment given by pid.
     */
    private boolean mIsReply;

    private String mEvaluateTowId;

    /**
     * Row index of the most recent like request. onSuccess reads it back to update that row once
     * the server answers.
     */
    private int mPosition;

    /**
     * Packs the four values into the fragment arguments under the keys "id", "course_id", "type"
     * and "total_comment". onCreateView unpacks them under the same keys.
     */
    public static SpecialColumnCommentFragment newInstance(String id,String course_id,int type,int totalComment) {
        SpecialColumnCommentFragment specialColumnCommentFragment = new SpecialColumnCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("course_id",course_id);
        bundle.putInt("type",type);
        bundle.putInt("total_comment",totalComment);
        specialColumnCommentFragment.setArguments(bundle);
        return specialColumnCommentFragment;
    }

    String id ; //评论类id
    String course_id;//课程id

    /**
     * The value also decides whether course_id is sent with the list, like and post requests.
     */
    int type; // 0：按分类评论    其他：按课程评论
    private FrameLayout frameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Reads the arguments before delegating to the base class, so the fields already hold their
       // values when initView checks totalComment.
       Bundle b =  getArguments();
        id = b.getString("id");
        course_id = b.getString("course_id");
        type = b.getInt("type");
        totalComment = b.getInt("total_comment");
        return   super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
// Both branches request a List<CommentCateBean>. The only differences are the endpoint and the
// extra course_id parameter in course mode. The matching requestType is set before sending so that
// onSuccess treats the response as a list.
if(type==0) {

    HashMap<String, String> stringHashMap = new HashMap<>();
    stringHashMap.put("cate_id", id);
    requestType = Constant.API_SpecialColumn_Comment_Cate_LSIT;
    sendRequestPost(new TypeToken<List<CommentCateBean>>() {
                    }.getType(),
            Constant.API_SpecialColumn_Comment_Cate_LSIT,
            stringHashMap);
}else{
    HashMap<String, String> stringHashMap = new HashMap<>();
    stringHashMap.put("cate_id", id);
    stringHashMap.put("course_id",course_id);
    requestType =Constant.API_SpecialColumn_Comment_LSIT;

    sendRequestPost(new TypeToken<List<CommentCateBean>>() {
    }.getType(),
            Constant.API_SpecialColumn_Comment_LSIT,
            stringHashMap);

}
    }

    @Override
    protected void initView(View view) {

        // Paired with the unregister in onDestroyView. Without it, onEventMessage would never
        // receive the updated comment from the detail screen.
        EventBus.getDefault().register(this);

        initAdapter();
        initEvaluate();

        // If the host is neither activity class, isVideo keeps its default value of false.
        if(getActivity() instanceof SpecialColumnAudioAndDetailActivity){
            isVideo = false;
        }else if(getActivity() instanceof SpecialColumnVideoActivity){
            isVideo = true;
        }
        // Shows the empty state right away from the count passed in the arguments, before any list
        // response arrives. A later list response sets the visibility again.
        if(totalComment<=0){
            layout_empty.setVisibility(View.VISIBLE);
            rec_specialcolumn_comment.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
    /**
     * Endpoint of the most recently sent request. onSuccess has no other way to tell responses
     * apart, so each sender must set this field before posting.
     */
    String requestType;
    /**
     * Comment count from the arguments. It is used only for the initial empty-state check.
     */
    private int totalComment;
    @Override
    public void onSuccess(Object result) {
        // A like succeeded, so the row at mPosition flips its isAgree flag and its count moves by
        // one, never going below zero. For example, agree 3 with isAgree 1 becomes isAgree 0 with
        // agree 2, and agree 0 with isAgree 1 becomes isAgree 0 with agree 0.
        if (Constant.API_SpecialColumn_Comment_Agree.equals(this.requestType)) {
            CommentCateBean bean = commentCateBeanList.get(mPosition);
            int agree = bean.getAgree();
            if (bean.getIsAgree() == 0) {
                commentCateBeanList.get(mPosition).setIsAgree(1);
                commentCateBeanList.get(mPosition).setAgree(agree + 1);
            } else {
                commentCateBeanList.get(mPosition).setIsAgree(0);
                commentCateBeanList.get(mPosition).setAgree(Math.max(0, agree - 1));
            }
            adapter.notifyDataSetChanged();
        } else if (Constant.API_SpecialColumn_Comment_Class_Agree.equals(this.requestType)) {
            CommentCateBean bean = commentCateBeanList.get(mPosition);
            int agree = bean.getAgree();
            if (bean.getIsAgree() == 0) {
                commentCateBeanList.get(mPosition).setIsAgree(1);
                commentCateBeanList.get(mPosition).setAgree(agree + 1);
            } else {
                commentCateBeanList.get(mPosition).setIsAgree(0);
                commentCateBeanList.get(mPosition).setAgree(Math.max(0, agree - 1));
            }
            adapter.notifyDataSetChanged();

        }  else if(Constant.API_SpecialColumn_Comment_Cate.equals(this.requestType)){
            ToastUtils.show("评论成功");

            etContent.setText("");
            //关闭键盘
            UIUtil.closeKeyBord(etContent);
            // 隐藏输入框
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.dismiss();
            }
            if(onCommentSizeChangeListener!=null){
                onCommentSizeChangeListener.onCommentSuccess();
            }
            lazyLoad();

        }else if (Constant.API_SpecialColumn_Comment_Cate_LSIT.equals(this.requestType)  || Constant.API_SpecialColumn_Comment_LSIT.equals(this.requestType)){
            // A null result is treated as no comments. The empty view is shown and a total of 0 is
            // reported.
            if(result==null){
                layout_empty.setVisibility(View.VISIBLE);
                rec_specialcolumn_comment.setVisibility(View.GONE);

                if(onCommentSizeChangeListener!=null){
                    onCommentSizeChangeListener.onCommentTotal(0);
                }
                return;
            }
            List<CommentCateBean> list = (List<CommentCateBean>) result;
            // Replaces the contents of the shared list without swapping the instance, so the
            // adapter sees the new rows.
            commentCateBeanList.clear();
            commentCateBeanList.addAll(list);
            if(onCommentSizeChangeListener!=null){
                onCommentSizeChangeListener.onCommentTotal(commentCateBeanList.size());
            }
            if (commentCateBeanList.size() > 0) {
                layout_empty.setVisibility(View.GONE);
                rec_specialcolumn_comment.setVisibility(View.VISIBLE);
            } else {
                layout_empty.setVisibility(View.VISIBLE);
                rec_specialcolumn_comment.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

        } else if (Constant.API_SpecialColumn_Comment_Agree.equals(this.requestType)) {
            int agree = commentCateBeanList.get(mPosition).getAgree();
            if (commentCateBeanList.get(mPosition).getIsAgree() == 0) {
                commentCateBeanList.get(mPosition).setIsAgree(1);
                commentCateBeanList.get(mPosition).setAgree(agree + 1);
            } else {
                commentCateBeanList.get(mPosition).setIsAgree(0);
                commentCateBeanList.get(mPosition).setAgree(Math.max(0, agree - 1));
            }
            adapter.notifyDataSetChanged();
        }
        // This check sits outside the else-if chain above. In this course-mode branch, lazyLoad
        // runs before the host is notified, which is the reverse of the category branch.
        if(Constant.API_SpecialColumn_Comment_Class_Evaluate.equals(this.requestType)){
            ToastUtils.show("评论成功");

            etContent.setText("");
            //关闭键盘
            UIUtil.closeKeyBord(etContent);
            // 隐藏输入框
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.dismiss();
            }
            lazyLoad();
            if(onCommentSizeChangeListener!=null){
                onCommentSizeChangeListener.onCommentSuccess();
            }
        }
    }

    private void initAdapter() {
        // The adapter binds each CommentCateBean row to item_specialcolumn_comment. It reads and
        // writes the fragment's index fields from its click handlers.
        adapter = new SignleItemTypeAdapter<CommentCateBean>(getActivity(), R.layout.item_specialcolumn_comment, commentCateBeanList) {


            @Override
            protected void convert(ViewHolder holder, CommentCateBean commentCateBean, int position) {

                mNetPicUtil.display(((ImageView) holder.getView(R.id.iv_item_specialcolumn_comm_userheadimg)), commentCateBean.getHeadimgurl()); //头像
                holder.setText(R.id.tv_item_specialcolumn_comm_username, commentCateBean.getUsername());//姓名
                holder.setText(R.id.tv_item_specialcolumn_comm_title, commentCateBean.getContent());//title
                holder.setText(R.id.tv_item_specialcolumn_comm_time, StringUtils.longToTimeString(commentCateBean.getCreateTime()));//时间
                holder.setText(R.id.tv_item_specialcolumn_comm_like, commentCateBean.getAgree() + "");//点赞数量
                if (commentCateBean.getIsAgree() == 0) {//判断是否点赞
                    holder.setBackgroundRes(R.id.iv_item_specialcolumn_comm_like, R.mipmap.ic_specialcolum_comm_unlike);
                } else {
                    holder.setBackgroundRes(R.id.iv_item_specialcolumn_comm_like, R.mipmap.ic_specialcolum_comm_likeclicked);
                }
                SimpleRatingBar bar = ((SimpleRatingBar) holder.getView(R.id.bar_item_specialcolumn_comm_start));
                // Shows the comment's star value in the rating bar.
                bar.setRating(commentCateBean.getStar());


                //评论内容
                if (commentCateBean.getItems().size() == 0) {//不存在回复
                    holder.getView(R.id.layout_specialcolumn_comm_callbackmsg).setVisibility(View.GONE);
                    holder.getView(R.id.tv_specialcolumn_comm_callback1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_specialcolumn_comm_callback2).setVisibility(View.GONE);

                } else {//存在回复
                    CommentCateBean.ItemsBean o = (CommentCateBean.ItemsBean) commentCateBean.getItems().get(0);
                    // Each reply line is built as reply author, "回复", the user being replied to
                    // and the content. StringUtils.changeStringColor turns this into a styled
                    // span.
                    SpannableStringBuilder s = StringUtils.changeStringColor(0, o.getUsername(), o.getReplyUsername(), "回复", o.getContent(), null);

                    TextView tvCallback1 = (TextView) holder.getView(R.id.tv_specialcolumn_comm_callback1);
                    tvCallback1.setText(s);
                    tvCallback1.setVisibility(View.VISIBLE);

                    if (commentCateBean.getItems().size() > 1) {
                        CommentCateBean.ItemsBean o1 = (CommentCateBean.ItemsBean) commentCateBean.getItems().get(1);
                        SpannableStringBuilder s1 = StringUtils.changeStringColor(0, o1.getUsername(), o1.getReplyUsername(), "回复", o1.getContent(), null);
                        TextView tvCallback2 = (TextView) holder.getView(R.id.tv_specialcolumn_comm_callback2);
                        tvCallback2.setText(s1);
                        tvCallback2.setVisibility(View.VISIBLE);

                    } else {
                        holder.getView(R.id.tv_specialcolumn_comm_callback2).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.layout_specialcolumn_comm_callbackmsg).setVisibility(View.VISIBLE);
                }
                // Each listener captures this row's position, so a recycled view gets a fresh
                // listener on every bind.
                holder.getView(R.id.iv_item_specialcolumn_comm_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestStar(position);
                    }
                });

                holder.getView(R.id.tv_specialcolumn_comm_callback_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "see all replies" link and the comment icon both record the row and
                        // open the detail screen.
                        mEvaluateIndex = position;
                        seeAllEvaluate(position);
                    }
                });

                holder.getView(R.id.iv_item_specialcolumn_comm_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEvaluateIndex = position;
                        seeAllEvaluate(position);
                    }
                });

                holder.getView(R.id.tv_specialcolumn_comm_callback1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          // A tap on an inline reply opens the detail screen only when that reply
                          // was written by someone other than the logged-in user. For example,
                          // tapping your own reply does nothing.
                          LoginResultBean userInfo = MyApplication.getUserInfo();
                        if(!((CommentCateBean.ItemsBean) commentCateBean.getItems().get(0)).getUserid().equals(userInfo.user.userid)) {
                            mEvaluateIndex = position;
                            seeAllEvaluate(position);
                        }
                    }
                });
                holder.getView(R.id.tv_specialcolumn_comm_callback2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginResultBean userInfo = MyApplication.getUserInfo();
                        if(!((CommentCateBean.ItemsBean) commentCateBean.getItems().get(1)).getUserid().equals(userInfo.user.userid)) {

                            mEvaluateIndex = position;
                            seeAllEvaluate(position);
                        }
                    }
                });

            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder viewHolder, View convertView) {

            }
        };
        rec_specialcolumn_comment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rec_specialcolumn_comment.setAdapter(adapter);
    }

    /**
     * Shows the input sheet, then waits 300 ms before asking for the soft keyboard on etContent.
     * Nothing in this class calls this method.
     */
    private void showInput() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.show();  //显示输入框
        }

        //延迟弹出键盘
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtil.showSoftInputFromWindow(getActivity(), etContent);
            }
        }, 300);
    }

    private boolean isVideo = false;

    /**
     * Posts the text as a reply under the top-level comment at mEvaluateIndex, which must point at
     * a valid row. The star is always "0". Course mode adds course_id and uses the class-evaluate
     * endpoint, and onSuccess then clears the input and reloads.
     */
    private void clickEvaluate(String content) {
        if (type == 0) {

            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("cate_id", id);
            stringHashMap.put("comment_content", content);
            stringHashMap.put("star", "0");
            stringHashMap.put("pid", String.valueOf(commentCateBeanList.get(mEvaluateIndex).getId()));
            if (mIsReply) {
                stringHashMap.put("replyid", mEvaluateTowId);
            }
            requestType = Constant.API_SpecialColumn_Comment_Cate;
            sendRequestPost(
                    EvaluateReturnEntity.class,
                    Constant.API_SpecialColumn_Comment_Cate,
                    stringHashMap);

        } else {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("cate_id", id);
            stringHashMap.put("comment_content", content);
            stringHashMap.put("star", "0");
            stringHashMap.put("course_id", course_id);
            stringHashMap.put("pid", String.valueOf(commentCateBeanList.get(mEvaluateIndex).getId()));
            if (mIsReply) {
                stringHashMap.put("replyid", mEvaluateTowId);
            }
            requestType =Constant.API_SpecialColumn_Comment_Class_Evaluate;
            sendRequestPost(
                    EvaluateReturnEntity.class,
                    Constant.API_SpecialColumn_Comment_Class_Evaluate,
                    stringHashMap);

        }
    }

    /**
     * Builds the bottom-sheet input once, from layout_edt_comment inflated against clLayout. The
     * layout is not attached there, so it can become the dialog's content view.
     */
    private void initEvaluate() {
        //评论弹出框
        layout_edt_comment = LayoutInflater.from(getActivity()).inflate(R.layout.layout_edt_comment,
                clLayout, false);
        //根据键盘高度调整底部边距
        frameLayout = (FrameLayout) layout_edt_comment.findViewById(R.id.frame);
        btnSend = (Button) layout_edt_comment.findViewById(R.id.btn_ect_comment_send);
        etContent = (EditText) layout_edt_comment.findViewById(R.id.edt_comment);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                // Blank or whitespace-only input is rejected with a toast, so no request is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入内容");
                    return;
                }
                clickEvaluate(content);
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(layout_edt_comment);
    }


    /**
     * Records the row in mDetailIndex so that onEventMessage can later put the updated bean back
     * in the same place. It then opens CommentDetailActivity with the whole serialized comment and
     * the mode arguments.
     */
    private void seeAllEvaluate(int position) {
        mDetailIndex = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("evaluateList", commentCateBeanList.get(position));
        bundle.putString("cate_id", id);
        bundle.putString("course_id", course_id);
        bundle.putInt("type",type);

        jumpActivity(CommentDetailActivity.class, bundle, false);
    }

    /**
     * Both branches record the row in mPosition before sending, because the response carries no
     * index. Course mode adds course_id and uses the class-agree endpoint.
     */
    private void requestStar(final int position) {
        if (type == 0) {
            mPosition = position;
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("cate_id", id);
            stringHashMap.put("comment_id", String.valueOf(commentCateBeanList.get(position).getId()));
            requestType = Constant.API_SpecialColumn_Comment_Agree;
            sendRequestPost(new TypeToken<EvaluateReturnEntity>() {
                            }.getType(),
                    Constant.API_SpecialColumn_Comment_Agree,
                    stringHashMap);

        } else {
            mPosition = position;
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("cate_id", id);
            stringHashMap.put("course_id", course_id);
            stringHashMap.put("comment_id", String.valueOf(commentCateBeanList.get(position).getId()));
            requestType =Constant.API_SpecialColumn_Comment_Class_Agree;
            sendRequestPost(new TypeToken<EvaluateReturnEntity>() {
         }.getType(),
                    Constant.API_SpecialColumn_Comment_Class_Agree,
                    stringHashMap);
        }

    }

    private int mEvaluateIndex;  //一级评论的postion
    private int mDetailIndex;  //整个评论的postion

    /**
     * Measures the keyboard as the screen height minus the bottom of the window's visible frame.
     * For example, a 2000 px screen with a visible frame ending at 1200 gives 800 px, which
     * becomes the input frame's bottom margin so it sits above the keyboard.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Returns early while the fragment has no activity or window, because every
            // measurement below needs them.
            if (getActivity() == null || getActivity().getWindowManager() == null || getActivity().getWindow() == null) {
                return;
            }
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int keyboardHeight = screenHeight - r.bottom;  //虚拟键盘的高度

            LogUtils.e("onGlobalLayout", screenHeight + "\t" + r.bottom + "\t" + keyboardHeight);

            // The margin is only adjusted while the input sheet is showing. When the sheet is
            // hidden, the layout passes are measured and logged but otherwise ignored.
            if (mBottomSheetDialog == null || !mBottomSheetDialog.isShowing()) {//如果bottomSheetDialog为空或者 不是正在展示
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
            layoutParams.bottomMargin = keyboardHeight;
            frameLayout.setLayoutParams(layoutParams);
        }
    };

    /**
     * Hands out the listener so it can be added to a ViewTreeObserver. This class never adds it
     * itself.
     */
    public ViewTreeObserver.OnGlobalLayoutListener getOnGlobalLayoutListener() {
        return onGlobalLayoutListener;
    }

    private OnCommentSizeChangeListener onCommentSizeChangeListener;

    public void setOnCommentSizeChangeListener(OnCommentSizeChangeListener onCommentSizeChangeListener) {
        this.onCommentSizeChangeListener = onCommentSizeChangeListener;
    }

    /**
     * Callbacks to the host. onCommentSuccess fires after a post succeeds, and onCommentTotal
     * fires with the loaded list size, or 0 when the result is null.
     */
    public interface  OnCommentSizeChangeListener{
         void onCommentSuccess();
         void onCommentTotal(int total);
    }

    /**
     * Any CommentCateBean posted on the bus replaces the row at mDetailIndex, which is the row
     * most recently opened through seeAllEvaluate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(CommentCateBean commentCateBean) {
        //用详情页返回的评论刷新当前条目

        commentCateBeanList.set(mDetailIndex, commentCateBean);
        adapter.notifyItemChanged(mDetailIndex);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_special_column_comment;
    }
}
