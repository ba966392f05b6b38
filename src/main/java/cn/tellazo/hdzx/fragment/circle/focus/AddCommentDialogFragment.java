/*
 * Shows a dialog docked to the bottom of the screen that posts a comment or a reply to an article.
 * newInstance packs the hint and the four ids into arguments, and onCreate reads them back.
 * onCreateView wires the send button and starts the slide-in animation, and onViewCreated opens
 * the keyboard after a delay. On a successful post, the comment returned by the server goes to the
 * CommentInterface set by the caller, and the dialog then dismisses itself. The success path calls
 * that listener directly, so setCommentInterface must be called before a send can complete.
 */
package cn.tellazo.hdzx.fragment.circle.focus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

public class AddCommentDialogFragment extends DialogFragment {
    TextView tvSend;
    EditText editText;
    String hintText;
    String pid;
    String article_id;
    String replyid;
    String id;
    /**
     * Set when a request starts and cleared only on error. Success dismisses the dialog instead,
     * so taps made while a send is running are ignored.
     */
    private boolean isSend;
    private CommentInterface commentInterface;

    public AddCommentDialogFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments travel in a Bundle rather than in fields, so they survive the framework recreating
     * the fragment. Any of them may be null or empty.
     */
    public static AddCommentDialogFragment newInstance(String hintText, String pid, String article_id, String replyid,String id) {
        Bundle args = new Bundle();
        AddCommentDialogFragment fragment = new AddCommentDialogFragment();
        args.putString("hintText", hintText);
        args.putString("pid", pid);
        args.putString("article_id", article_id);
        args.putString("replyid", replyid);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, all five fields stay null.
        if (getArguments() != null) {
            hintText = getArguments().getString("hintText");
            pid = getArguments().getString("pid");
            article_id = getArguments().getString("article_id");
            replyid = getArguments().getString("replyid");
            id =getArguments().getString("id");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Docks the dialog along the bottom edge at full width, sized to its content. The
        // transparent background removes the default window frame, so only the inflated layout
        // shows.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        window.setAttributes(lp);

         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明背景
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // call comes before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_input_comment, container, false);
        editText = view.findViewById(R.id.ed_input_comment);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the send button disabled while the input is empty. The click handler checks
            // for emptiness again as a second guard.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
            }
        });
        tvSend = view.findViewById(R.id.tv_send);
        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }
        // Wiring the click listener needs tvSend, so this call must follow the findViewById above.
        onClick();
        slideToUp(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 200 ms delay lets the dialog window attach and show before the keyboard is toggled.
        // openKery then requests focus a further 100 ms later.
        editText.postDelayed(() -> openKery(), 200);
    }

    ///弹出键盘
    private void openKery() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // toggleSoftInput flips the keyboard's visibility rather than forcing it open. Focus is
        // requested afterwards so that typed text goes into the field.
        editText.postDelayed(() -> editText.requestFocus(), 100);
    }

    private void onClick() {
        tvSend.setOnClickListener(v -> {
            String s = editText.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.show("评论内容不能为空");
                return;
            }
            if (isSend) {
                return;
            }
            isSend = true;
            // Sends the article id, the text, pid, replyid and id. On success, a missing avatar
            // URL on the returned comment is filled from the logged-in user's profile so the new
            // row has a picture. The listener then receives the comment and the dialog closes. On
            // error isSend is cleared so the user can retry.
            IpiService.commentArticle(v.getContext(), article_id, s, pid, replyid,id)
                    .doOnNext(commentSucessResultsBeanRxBaseModel -> {
                        if (TextUtils.isEmpty(commentSucessResultsBeanRxBaseModel.data.comment_info.app_thumbnail_url)) {
                            commentSucessResultsBeanRxBaseModel.data.comment_info.app_thumbnail_url = MyApplication.getUserInfo().user.headimgurl;
                        }
                        commentInterface.onSucess(commentSucessResultsBeanRxBaseModel.data.comment_info);
                    })
                    .doOnNext(commentSucessResultsBeanRxBaseModel -> {
                        dismiss();
                    }).doOnError(throwable -> {
                isSend = false;
            }).subscribe(new EmptyObserver());
        });
    }

    /**
     * Slides the view from one full own-height below its resting place up to offset 0 over 400 ms,
     * and fill-after keeps it there. For example, a 300 px tall view starts 300 px lower and rises
     * into place.
     */
    public static void slideToUp(View view) {
        Animation slide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
    }


    /**
     * Receives the comment record the server returned after a successful post.
     */
    public interface CommentInterface {
        public void onSucess(CommentSucessResultsBean.CommentResultsBean commentResultsBean);
    }


    public void setCommentInterface(CommentInterface commentInterface) {
        this.commentInterface = commentInterface;
    }
}
