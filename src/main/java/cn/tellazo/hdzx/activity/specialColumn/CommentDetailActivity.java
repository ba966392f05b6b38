/*
 * Shows one top-level comment with its replies, and lets the user reply to it or toggle a like on
 * it. The comment bean arrives serialized in the intent extras together with cate_id, course_id
 * and a type flag. A type of 0 routes requests to the column endpoints; any other value routes
 * them to the course endpoints. mReplyId and dpid hold the current reply target: they start at the
 * top-level comment and are re-pointed when a reply line or the comment icon is tapped. onSuccess
 * tells a reply result from a like result by the parsed response type. It then updates the bean
 * and the views locally and posts the bean on the EventBus.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.utils.StringUtils;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.base.utils.statubar.QMUIStatusBarHelper;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.CommentCateBean;
import cn.tellazo.hdzx.model.EvaluateReturnEntity;
import cn.tellazo.hdzx.model.LoginResultBean;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailActivity extends BaseRefreshActivity {

    @ViewInject(R.id.backBtn)
    ImageView backBtn;

    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrameToolbar;

    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;

    @ViewInject(R.id.titleBarRightIcon)
    ImageView titleBarRightIcon;

    @ViewInject(R.id.tv_commdetail_title)
    TextView tvCommdetailTitle;

    @ViewInject(R.id.tv_commdetail_time)
    TextView tvCommdetailTime;

    @ViewInject(R.id.edt_comment)
    EditText edt_comment;

    @ViewInject(R.id.rec_comment_detail)
    RecyclerView rec_comment_detail;

    @ViewInject(R.id.tv_star_count)
    TextView tvStartCount;

    @ViewInject(R.id.iv_commdetail_userheadimg)
    ImageView iv_commdetail_userheadimg;

    @ViewInject(R.id.tv_commdetail_username)
    TextView tvCommdetailUserName;

    @ViewInject(R.id.iv_commdetail_like)
    ImageView ivCommdetailLike;


    /**
     * The top-level comment, changed in place by likes and new replies and posted on the EventBus
     * after each change.
     */
    private CommentCateBean mCommentCateBean;
    /**
     * Id of the comment a new reply answers: the top-level id at first, or a reply's id after its
     * line is tapped.
     */
    private String dpid;
    /**
     * Adapter backing list filled from the bean's items, so each new reply is added both here and
     * to the bean.
     */
    private List<CommentCateBean.ItemsBean> dataList = new ArrayList<>();
    private SignleItemTypeAdapter<CommentCateBean.ItemsBean> adapter;
    /**
     * 0 selects the column endpoints; any other value selects the course endpoints and adds
     * course_id.
     */
    int mType;
    String mCateId;
    String mCourseId;
    /**
     * User id of the person being answered, sent as replyid when non-empty.
     */
    String mReplyId;

    @Override
    protected void initView() {
        ViewUtils.inject(this);
        titleBarTitle.setText("评论详情");
        titleBarTitle.setTextSize(18);
        navFrameToolbar.setBackground(getResources().getDrawable(R.color.white));
        edt_comment.getRootView().setBackgroundColor(Color.WHITE);

        Bundle extras = getIntent().getExtras();
        // Extras and the serialized bean are read without checks, so launching without them fails
        // here.
        mCommentCateBean = (CommentCateBean) extras.getSerializable("evaluateList");
        mCateId = extras.getString("cate_id");
        mType = extras.getInt("type");
        mCourseId = extras.getString("course_id");

        // Concatenating with "" turns the id into the string form dpid stores.
        dpid = mCommentCateBean.getId() + "";
        mReplyId = mCommentCateBean.getUserid();
        tvCommdetailUserName.setText(mCommentCateBean.getUsername());
        tvCommdetailTitle.setText(mCommentCateBean.getContent());
        mNetPicUtil.display(iv_commdetail_userheadimg, mCommentCateBean.getHeadimgurl());
        tvCommdetailTime.setText(StringUtils.longToTimeString(mCommentCateBean.getCreateTime()));
        tvStartCount.setText(mCommentCateBean.getAgree() + "");

        // isAgree 0 means the current user has not liked the comment; any other value shows the
        // liked icon.
        if (mCommentCateBean.getIsAgree() == 0) {
            ivCommdetailLike.setBackgroundResource(R.mipmap.ic_specialcolum_comm_unlike);
        } else {
            ivCommdetailLike.setBackgroundResource(R.mipmap.ic_specialcolum_comm_likeclicked);
        }

        if (mCommentCateBean != null && mCommentCateBean.getItems().size() > 0) {
            dataList.addAll(mCommentCateBean.getItems());
            rec_comment_detail.setVisibility(View.VISIBLE);
        } else {
            rec_comment_detail.setVisibility(View.GONE);
        }
        // Runs after dataList is filled so the adapter starts with the existing replies.
        initAdapter();
    }

    @Override
    protected void initStatusBar(boolean isDarkStatusBar) {
        setStatusBarColor(this, android.R.color.white);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    private void initAdapter() {
        adapter = new SignleItemTypeAdapter<CommentCateBean.ItemsBean>(this, R.layout.item_evaluate_detail, dataList) {

            @Override
            protected void convert(ViewHolder holder, final CommentCateBean.ItemsBean itemsBean, int position) {
                SpannableStringBuilder stringBuilder = StringUtils.changeStringColor(0, itemsBean.getUsername(),
                        itemsBean.getReplyUsername(), "回复", itemsBean.getContent(), null);
                TextView tvContent = holder.getView(R.id.tv_content);
                tvContent.setText(stringBuilder);

                LoginResultBean userInfo = MyApplication.getUserInfo();
                // Needs a logged-in user. The user's own replies get a null listener, which also
                // clears a listener left on a recycled row.
                if (itemsBean.getUserid().equals(userInfo.user.userid)) {
                    tvContent.setOnClickListener(null);
                } else {
                    tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-points the reply target at this reply and clears any draft, so
                            // the next send answers this user.
                            mReplyId = itemsBean.getUserid();
                            dpid = itemsBean.getId();
                            UIUtil.showSoftInputFromWindow(CommentDetailActivity.this, edt_comment);
                            edt_comment.setText("");
                            edt_comment.setHint("回复" + itemsBean.getUsername() + ":");
                        }
                    });
                }
            }

            @Override
            protected boolean isEnabled(int viewType) {
                // Disabling every row stops the adapter's own item clicks; taps are handled only
                // by the text view listener above.
                return false;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }

        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rec_comment_detail.setLayoutManager(new LinearLayoutManager(this));

        rec_comment_detail.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_comment_detail;
    }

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

    @OnClick({R.id.backBtn, R.id.btn_ect_comment_send, R.id.ll_star, R.id.iv_commdetail_comment})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.btn_ect_comment_send:
                //提交评论信息
                sendEvaluate();
                break;
            case R.id.ll_star:
                //点赞
                requestStar();
                break;
            case R.id.iv_commdetail_comment:
                //点评
                mReplyId = mCommentCateBean.getUserid();
                UIUtil.showSoftInputFromWindow(this, edt_comment);
                edt_comment.setText("");
                edt_comment.setHint("回复" + mCommentCateBean.getUsername() + ":");
                dpid = mCommentCateBean.getId() + "";
                break;

            default:
                break;
        }
    }

    private void sendEvaluate() {
        String content = edt_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        // Reply stars are always "0", since only the top-level review carries a rating.
        if (mType == 0) {
            HashMap<String,String> map=new HashMap<>();
            map.put("cate_id",mCateId);
            map.put("comment_content",content);
            map.put("star","0");

            // pid always names the top-level comment, while dpid may name a reply. With top-level
            // id 12 and a tapped reply id 30, the map gets pid=12 and dpid=30.
            map.put("pid",String.valueOf(mCommentCateBean.getId()));
            if (!TextUtils.isEmpty(mReplyId)){
                map.put("replyid",mReplyId);
            }
            if (!TextUtils.isEmpty(dpid)){
                map.put("dpid",dpid);
            }
            sendRequestPost(EvaluateReturnEntity.class,Constant.API_SpecialColumn_Comment_Cate
            ,map);
        } else {

            HashMap<String,String> map=new HashMap<>();
            map.put("cate_id",mCateId);
            map.put("comment_content",content);
            map.put("star","0");
            map.put("course_id",mCourseId);
            map.put("pid",String.valueOf(mCommentCateBean.getId()));
            if (!TextUtils.isEmpty(mReplyId)){
                map.put("replyid",mReplyId);
            }
            sendRequestPost(EvaluateReturnEntity.class,Constant.API_SpecialColumn_Comment_Class_Evaluate
                    ,map);
        }

    }

    /**
     * The same request is sent to like and to unlike; the new state is not read from the response
     * but flipped locally in onSuccess.
     */
    private void requestStar() {
        if (mType == 0) {
            HashMap<String,String> map=new HashMap<>();
            map.put("cate_id",mCateId);
            map.put("comment_id",String.valueOf(mCommentCateBean.getId()));
            // Parsing into a list type keeps the result from being an EvaluateReturnEntity, which
            // is how onSuccess recognises a like reply.
            sendRequestPost(new TypeToken<List<CommentCateBean>>() {
            }.getType(),Constant.API_SpecialColumn_Comment_Agree,map);
        } else {
            HashMap<String,String> map=new HashMap<>();
            map.put("cate_id",mCateId);
            map.put("comment_id",String.valueOf(mCommentCateBean.getId()));
            map.put("course_id",mCourseId);
            sendRequestPost(new TypeToken<List<CommentCateBean>>() {
            }.getType(),Constant.API_SpecialColumn_Comment_Class_Agree,map);
        }
    }

    @Override
    public void onSuccess(Object json) {
        // The type of the parsed response decides whether this reply is handled as a like toggle
        // or as a new reply: only the reply endpoints return an EvaluateReturnEntity.
        if (!(json instanceof EvaluateReturnEntity)) {
            // Toggle example: isAgree 0 with agree 5 becomes 1 and 6. isAgree 1 with agree 0
            // becomes 0 and stays 0, because the count is never lowered below zero.
            if (mCommentCateBean.getIsAgree() == 0) {
                mCommentCateBean.setIsAgree(1);
                mCommentCateBean.setAgree(mCommentCateBean.getAgree() + 1);
            } else {
                mCommentCateBean.setIsAgree(0);
                if (mCommentCateBean.getAgree() > 0) {
                    mCommentCateBean.setAgree(mCommentCateBean.getAgree() - 1);
                }
            }

            tvStartCount.setText(mCommentCateBean.getAgree() + "");
            if (mCommentCateBean.getIsAgree() == 0) {
                ivCommdetailLike.setBackgroundResource(R.mipmap.ic_specialcolum_comm_unlike);
            } else {
                ivCommdetailLike.setBackgroundResource(R.mipmap.ic_specialcolum_comm_likeclicked);
            }

            // Posts the same bean object, so subscribers see the updated like state and count.
            EventBus.getDefault().post(mCommentCateBean);
        }else {
            EvaluateReturnEntity evaluateReturnEntity= (EvaluateReturnEntity) json;
            // The returned reply is added to both lists because dataList is a separate copy of the
            // bean's items.
            dataList.add(evaluateReturnEntity.getComment_info());
            mCommentCateBean.getItems().add(evaluateReturnEntity.getComment_info());
            adapter.notifyDataSetChanged();
            // Needed when the comment had no replies and the list was hidden in initView.
            rec_comment_detail.setVisibility(View.VISIBLE);
            edt_comment.setText("");
            UIUtil.closeKeyBord(edt_comment);
            ToastUtils.show("评论成功");
            EventBus.getDefault().post(mCommentCateBean);
        }
    }

    /**
     * Failures leave the bean and views unchanged, and no message is shown here.
     */
    @Override
    public void onError(String code, String message) {

    }
}
