/*
 * Lists the user's reply messages in one of four categories and lets the user answer one of them.
 * loadData posts a paged request for the current messageType; its callbacks store the parsed page
 * in bean and set requestSuccess, and requestFinish hands the wrapped items to pageHelper.
 * pageHelper calls back into loadData for later pages. Checking a radio button switches the
 * category and reloads page 1. A reply tap records the chosen message and opens the input box, and
 * the send button posts the reply to the endpoint for the current category, then reloads page 1.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.homePage.MessageCenterActivity;
import cn.tellazo.hdzx.adapter.MessageAdapter;
import cn.tellazo.hdzx.adapter.MessageItemViewDelegate;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.model.MessageBean;
import cn.tellazo.hdzx.model.MessagePageBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.rxjava.RxBaseModel;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PageHelper4XRecyclerView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListFragment extends BaseLazyLoadFragment implements MessageItemViewDelegate.IReplyBtnClickListener{

    @ViewInject(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    @ViewInject(R.id.inputFrame)
    RelativeLayout inputFrame;

    @ViewInject(R.id.input)
    EditText input;

    @ViewInject(R.id.sendBtn)
    TextView sendBtn;

    private View rootView;

    /**
     * Each item pairs a view type with its message bean. The same list instance is passed to both
     * the adapter and pageHelper, and this class never reassigns it.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();

    private MessageAdapter adapter;

    private PageHelper4XRecyclerView<AutoLoadMoreRecyclerView, Pair<RecyclerViewItemViewEnum, Object>> pageHelper;

    /**
     * Holds the page parsed in successCallBack; requestFinish reads it only when requestSuccess is
     * true.
     */
    private MessagePageBean bean;

    /**
     * The page size is sent as page_size and given to pageHelper.
     */
    private int pageSize = 20;

    @ViewInject(R.id.emptyView)
    LinearLayout emptyView;

    @ViewInject(R.id.rg_message)
    RadioGroup rgMessage;

    /**
     * Sent as the "type" request parameter and also chooses the reply endpoint in sendMessage.
     */
    private int messageType = 1;   //1 课程，  2 商务  3 话题 4沙龙

    /**
     * Written by each request's success or failure callback and read in requestFinish to choose
     * between loadSuccess and loadFailure.
     */
    private boolean requestSuccess = true;
    /**
     * Null until the first reply tap. sendMessage reads its fields directly, so a reply tap must
     * come before any send.
     */
    private MessageBean currentSelectedMeaage;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
        ViewUtils.inject(this, rootView);
        adapter = new MessageAdapter(getContext(), listData , this);
        listView.setAdapter(adapter);

        // Later pages come through the loadMore callback into loadData with the given position, so
        // every page uses the same request path as page 1.
        pageHelper = new PageHelper4XRecyclerView<>(listView, adapter, new PageHelper4XRecyclerView.LoadMoreDataLinstener() {
            @Override
            public void loadMore(int position) {
                loadData(position);
            }
        }, pageSize, listData);
        // Any scroll state change hides the reply box. The typed text stays in input.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                inputFrame.setVisibility(View.GONE);
            }
        });

        // Must run after ViewUtils.inject, because rgMessage is null until then.
        onClickListener();
        return rootView;
    }

    @Override
    public void initData() {
        // Loads page 1 of whichever category messageType holds, which is 1 at first.
        loadData(1);
    }

    private void onClickListener(){
        // The default button is checked before the listener is attached, so this initial selection
        // does not start a second load.
        rgMessage.check(R.id.rv_couse_message);
        rgMessage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the three listed maps to type 2.
                switch (checkedId) {
                    case R.id.rv_couse_message:
                        messageType = 1;//课程
                        break;
                    case R.id.rv_salong_message:
                        messageType = 4;//沙龙
                        break;
                    case R.id.rv_cricle_message:
                        messageType = 3;//话题
                        break;
                    default:
                        messageType = 2;//商务
                        break;
                }
                inputFrame.setVisibility(View.GONE);
                input.setHint("立即回复");
                // After the box is hidden and the hint is reset, the list reloads from page 1 with
                // the new type.
                loadData(1);
            }
        });
    }

    @OnClick(R.id.sendBtn)
    public void clicked(View view) {
        if (view.getId() == R.id.sendBtn) {
            // Empty input is not sent. Whitespace-only text is not empty for TextUtils.isEmpty, so
            // it is sent.
            if (!TextUtils.isEmpty(input.getText().toString())) {
                sendMessage(input.getText().toString());
            }
        }

    }

    /**
     * pageIndex counts from 1. Only page 1 shows the loading dialog and sets the empty view.
     */
    private void loadData(int pageIndex){
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        map.put("type", String.valueOf(messageType));

        HttpPostHelper.httpPost(
                getContext(),
                Constant.API_MESSAGE_LIST,
                new NOToastHttpCallBack(){
                    @Override
                    public void requestStart() {
                        super.requestStart();
                        // The host activity must implement INetBaseInterface for this cast to
                        // succeed.
                        if (pageIndex==1)
                            ((INetBaseInterface)getActivity()).showLoadingDialog();
                    }

                    @Override
                    public void successCallBack(String result) {
                        super.successCallBack(result);
                        requestSuccess = true;
                        // The result is parsed here but used in requestFinish, which runs after
                        // this callback.
                        bean = (new Gson()).fromJson(result, MessagePageBean.class);
                    }

                    @Override
                    public void requestFailure(String errorCode, String errorMsg) {
                        super.requestFailure(errorCode, errorMsg);
                        requestSuccess = false;
                    }

                    @Override
                    public void requestFinish() {
                        super.requestFinish();
                        if (pageIndex==1){
                            ((INetBaseInterface)getActivity()).dismmisLoadingDialog();
                            // The empty view is attached only after the first page has finished.
                            listView.setEmptyView(emptyView);
                        }
                        if (requestSuccess) {
                            List<Pair<RecyclerViewItemViewEnum, Object>> list = new ArrayList<>();
                            // Each MessageBean is wrapped with the MessageItemView type so the
                            // adapter can choose its layout. For example, a page of 3 messages
                            // gives 3 pairs. The loop variable shadows the bean field.
                            for (MessageBean bean : bean.data)
                                list.add(new Pair<RecyclerViewItemViewEnum, Object>(RecyclerViewItemViewEnum.MessageItemView, bean));
                            // pageHelper receives the page index together with the new items.
                            pageHelper.loadSuccess(pageIndex, list);
                        } else {
                            // On failure, pageHelper receives only the page index and no items.
                            pageHelper.loadFailure(pageIndex);
                        }
                    }
                },
                map
        );
    }


    private void sendMessage(String str) {
        Observable<RxBaseModel> rxBaseModelObservable;
        // Type 1 is split by course_type: 0 uses courseComment, 2 uses comment_cate, and any other
        // value uses onlineCourseComment. Type 3 goes to the article endpoint, type 4 to the salon
        // endpoint, and any other type to worksMessgageComment.
        switch (messageType) {
            case 1://课程
                if (currentSelectedMeaage.course_type == 0) {
                    rxBaseModelObservable = IpiService.couseComment(getContext(), currentSelectedMeaage.courseid, currentSelectedMeaage.pid, str,
                            currentSelectedMeaage.userid, currentSelectedMeaage.id);
                } else if(currentSelectedMeaage.course_type == 2){
                    rxBaseModelObservable = IpiService.comment_cate(getContext(), currentSelectedMeaage.cate_id, currentSelectedMeaage.pid, str,
                            currentSelectedMeaage.userid, currentSelectedMeaage.id);
                }else {
                    rxBaseModelObservable = IpiService.onlineCourseComment(getContext(), currentSelectedMeaage.cate_id, currentSelectedMeaage.courseid, currentSelectedMeaage.pid, str,
                            currentSelectedMeaage.userid, currentSelectedMeaage.id);
                }
                break;
            case 3://话题
                // When pid is empty or "0", the message's own id is sent as the parent instead.
                // For example, pid "0" with id "57" sends "57", while pid "12" is sent unchanged.
                String pid = (TextUtils.isEmpty(currentSelectedMeaage.pid) || TextUtils.equals("0", currentSelectedMeaage.pid)) ? currentSelectedMeaage.id : currentSelectedMeaage.pid;
                rxBaseModelObservable = IpiService.comment2UserArticle(getContext(), currentSelectedMeaage.article_id, str, pid,
                        currentSelectedMeaage.userid, currentSelectedMeaage.id);
                break;
            case 4://沙龙
                rxBaseModelObservable = IpiService.salongComment(getContext(), currentSelectedMeaage.courseid, currentSelectedMeaage.pid, str,
                        currentSelectedMeaage.userid, currentSelectedMeaage.id);
                break;
            default://商务
                rxBaseModelObservable = IpiService.worksMessgageComment(getContext(), currentSelectedMeaage.works_id, str, currentSelectedMeaage.pid,
                        currentSelectedMeaage.userid, currentSelectedMeaage.id);
                break;
        }


        ((MessageCenterActivity) getActivity()).showLoadingDialog();
        // For each emitted result, the doOnNext steps run in order: close the dialog, clear and
        // hide the input, show the toast, then reload page 1. On error, only the dialog is closed,
        // and the input box stays open with its text.
        rxBaseModelObservable
                .doOnNext(rxBaseModel -> {
                    ((MessageCenterActivity) getActivity()).dismmisLoadingDialog();
                })
                .doOnNext(rxBaseModel -> {
                    input.setText("");
                    inputFrame.setVisibility(View.GONE);
                })
                .doOnNext(rxBaseModel -> {
                    ToastUtils.show("回复成功！");
                })
                .doOnError(throwable -> {
                    ((MessageCenterActivity) getActivity()).dismmisLoadingDialog();
                })
                .doOnNext(rxBaseModel -> {
                    // Reloading from page 1 clears the current paging position.
                    loadData(1);
                })
                .subscribe(new EmptyObserver());
    }

    @Override
    public void onReplyBtnClicked(MessageBean bean) {
        inputFrame.setVisibility(View.VISIBLE);
        // The selection is stored before the keyboard appears, so a send made in the next 400 ms
        // still has a target.
        currentSelectedMeaage = bean;
        input.requestFocus();
        // The keyboard request and the "reply to" hint run 400 ms after inputFrame is made visible
        // and input gets focus.
        inputFrame.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
            // A second forced show request, sent through toggleSoftInput after showSoftInput.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            input.setHint("回复："+bean.reply_username);
        }, 400);

    }
}
