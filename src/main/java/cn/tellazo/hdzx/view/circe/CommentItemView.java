/*
 * Renders the second-level replies of one comment as a vertical list of rows. It shows at most two
 * rows plus a "remaining N replies" footer, which expands to every reply. setCommentItem and
 * loadAllComment both inflate one row per reply through checkView, which fills the name, avatar,
 * author tag, like state and a styled content string. The items list is shared: like toggles
 * change its entries in place, and addLevel2Data rebuilds from it in whichever mode is current.
 * Taps on a reply's text go to the callback given to setReplyItem, which has to be set before the
 * first tap.
 */
package cn.tellazo.hdzx.view.circe;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.circle.focus.CommentDialogAdapter;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentItemView extends LinearLayout {
    public static final String REPLY_EVBUS = "reply_evbus";
    private List<CommentItemBean.CommentItemTwoBean> items;
    private CommentDialogAdapter.ReplyItem replyItem;
    /**
     * Set once the list has been expanded; addLevel2Data reads it to choose which mode to rebuild.
     */
    private boolean isShowAll;
    private Context mContext;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mContext = context;

    }

    /**
     * Example: with 5 items, rows for items 0 and 1 are added, then a footer reading 剩余3条回复. With
     * 0 items the view stays empty.
     */
    public void setCommentItem(List<CommentItemBean.CommentItemTwoBean> items) {
        removeAllViews();
        this.items = items;
        if (items.isEmpty()) return;
        checkView(LayoutInflater.from(mContext).inflate(R.layout.layout_comment_item, null), items.get(0), 0);
        if (items.size() > 1)
            checkView(LayoutInflater.from(mContext).inflate(R.layout.layout_comment_item, null), items.get(1), 1);
        if (items.size() > 2) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_item_show_all, null);
            TextView viewById = inflate.findViewById(R.id.tv_number);
            viewById.setText("剩余" + (items.size() - 2) + "条回复");
            // Tapping the footer replaces the collapsed rows with one row for every reply.
            inflate.setOnClickListener(v -> loadAllComment());
            addView(inflate);
        }
    }

    public void setReplyItem(CommentDialogAdapter.ReplyItem replyItem) {
        this.replyItem = replyItem;
    }

    private void loadAllComment() {
        isShowAll = true;
        int size = items.size();
        removeAllViews();
        // Each row's index matches its position in items, which the like listener relies on.
        for (int i = 0; i < size; i++) {
            checkView(LayoutInflater.from(mContext).inflate(R.layout.layout_comment_item, null), items.get(i), i);
        }
        invalidate();
    }

    private void checkView(View inflate, CommentItemBean.CommentItemTwoBean item, int index) {
        TextView tvTag = inflate.findViewById(R.id.tv_user_tag);
        // Rows are inflated fresh each time, so the tag keeps the layout's default visibility
        // unless is_author is not 1.
        if (item.is_author != 1) tvTag.setVisibility(GONE);
        TextView tvUserName = inflate.findViewById(R.id.tv_user_name);
        tvUserName.setText(item.username);
        RoundedImageView ivIcon = inflate.findViewById(R.id.iv_user_icon);
        if (TextUtils.isEmpty(item.headimgurl))
            ivIcon.setImageResource(R.mipmap.ic_default_avart);
        else
            ImageLoader.getInstance().displayImage(item.headimgurl, ivIcon);
        TextView tvLikeNumber = inflate.findViewById(R.id.tv_like_number);
        tvLikeNumber.setText("" + item.agree_number);
        CheckBox cbLike = inflate.findViewById(R.id.cb_isLike);
        // The checked state is set before the listener is attached, so binding a row never sends a
        // like request.
        if (item.is_agree == 1) cbLike.setChecked(true);
        else cbLike.setChecked(false);
        cbLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The count changes locally at once; the request's outcome is not used to adjust it.
            if (isChecked) item.agree_number++;
            else item.agree_number--;
            tvLikeNumber.setText("" + item.agree_number);
            // Here item is the same entry as items.get(index), so the flag is kept in the shared
            // list and survives a rebuild.
            items.get(index).is_agree = isChecked ? 1 : 0;
            commentLike(buttonView.getContext(), items.get(index).id + "", items.get(index).article_id + "");
        });
        TextView tvCommentContent = inflate.findViewById(R.id.tv_comment_content);
        String commentStr = item.content;
        String time = item.create_time;
        String replyUsername = item.reply_username;
        SpannableString spanStr;
        // Worked example: reply_username "Ann" becomes "Ann：". str is then "回复 Ann：" + content + "
        // " + time. The grey span covers indexes 3 to 7, just after the three characters "回复 ".
        if (!TextUtils.isEmpty(replyUsername)) {
            replyUsername = replyUsername + "：";
            String str = "回复 " + replyUsername + commentStr + "  " + time;
            spanStr = new SpannableString(str);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD2D2D2")),
                    3, replyUsername.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The last five characters of str, which come from the end of create_time, are greyed
            // and set to 12dp.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD2D2D2")),
                    str.length() - 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(UIUtil.Dp2Px(mContext, 12)), str.length() - 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a reply target, only the time tail is styled, with the same five-character
            // rule.
            String str = commentStr + "  " + time;
            spanStr = new SpannableString(str);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD2D2D2")),
                    str.length() - 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(UIUtil.Dp2Px(mContext, 12)), str.length() - 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCommentContent.setText(spanStr);
        tvCommentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the callback the article id, parent id, author user id, a "回复:" hint with
                // the user's name, and this reply's id.
                replyItem.toReply("" + item.article_id, "" + item.pid, item.userid, "回复:" + item.username, "" + item.id);
            }
        });
        addView(inflate);
    }

    private void commentLike(Context context, String comment_id, String article_id) {
        // The same call is sent for both like and unlike; the server side decides the toggle.
        IpiService.commentLike(context, article_id, comment_id).subscribe(new EmptyObserver());
    }

    /**
     * Redraws from items only; level2 is not read here, so a new reply shows only if it is already
     * in that list.
     */
    public void addLevel2Data(CommentItemBean.CommentItemTwoBean level2) {
        if (isShowAll) {
            loadAllComment();
        } else {
            removeAllViews();
            setCommentItem(items);
        }
    }

}
