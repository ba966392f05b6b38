/*
 * Shows the user's notifications as a paged list with load-more. loadData posts a page number and
 * page_size; the success and failure callbacks record the parsed page and a success flag, which
 * requestFinish then reads to wrap each NotificationBean as a NotificationItemView pair and pass
 * it to pageHelper. pageHelper and the adapter share listData, and pageHelper asks for later pages
 * through loadMore. Marking read and EventBus events reuse the same endpoint or reload page 1,
 * with the bus registration tied to onAttach and onDetach.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.AllListItemAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.event.NotificationDeletedEvent;
import cn.tellazo.hdzx.event.NotificationToReadEvent;
import cn.tellazo.hdzx.model.NotificationBean;
import cn.tellazo.hdzx.model.NotificationListPageBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PageHelper4XRecyclerView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息通知列表
 */
public class NotificationListFragment extends BaseLazyLoadFragment {

    @ViewInject(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    private View rootView;
    private AllListItemAdapter adapter;
    /**
     * Backing list shared by the adapter and pageHelper; pageHelper adds the wrapped rows from
     * each loaded page.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();
    private PageHelper4XRecyclerView<AutoLoadMoreRecyclerView, Pair<RecyclerViewItemViewEnum, Object>> pageHelper;//分页帮助类
    /**
     * Page size. The same value is sent as page_size and given to pageHelper,
     * so both agree on when a page is full.
     */
    private int pageSize = 20;
    /**
     * Written by successCallBack and read by requestFinish of the same request.
     */
    private NotificationListPageBean listPageBean;
    /**
     * Set by the success or failure callback and read in requestFinish to choose between
     * loadSuccess and loadFailure; it keeps the last value set.
     */
    private boolean requestSuccess = true;
    @ViewInject(R.id.emptyView)
    LinearLayout emptyView;

    public static NotificationListFragment newInstance() {
        NotificationListFragment fragment = new NotificationListFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification_list, container, false);
        ViewUtils.inject(this, rootView);

        adapter = new AllListItemAdapter(getContext(), listData);
        listView.setAdapter(adapter);

        // pageHelper gets the same pageSize and listData and calls loadMore with the next page
        // number when the list scrolls to its end.
        pageHelper = new PageHelper4XRecyclerView<>(listView, adapter, new PageHelper4XRecyclerView.LoadMoreDataLinstener() {

            @Override
            public void loadMore(int page) {
                loadData(page);
            }
        }, pageSize, listData);

        return rootView;
    }

    @Override
    public void initData() {
        // Page numbering starts at 1; page 1 is also what every full reload below requests.
        loadData(1);
    }

    @OnClick({
            R.id.allReadBtn
    })
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.allReadBtn:
                setAllMessageRead();
                break;
        }
    }

    private void loadData(int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("page_size", String.valueOf(pageSize));
        HttpPostHelper.httpPost(getContext(), Constant.API_NOTIFUCATION_LIST, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String results) {
                super.successCallBack(results);
                listPageBean = new Gson().fromJson(results, NotificationListPageBean.class);
                requestSuccess = true;
            }

            @Override
            public void requestFailure(String code, String msg) {
                super.requestFailure(code, msg);
                requestSuccess = false;
            }

            @Override
            public void requestFinish() {
                super.requestFinish();


                // The empty placeholder is attached only on a first-page load, so it reflects the
                // whole list rather than one appended page.
                if (pageIndex == 1) {
                    listView.setEmptyView(emptyView);
                }


                if (requestSuccess) {
                    ArrayList<Pair<RecyclerViewItemViewEnum, Object>> listAppend = new ArrayList<>();
                    // A null page or null data yields an empty batch; for page 1 that leaves the
                    // list empty and the placeholder shown.
                    if (listPageBean != null && listPageBean.data != null) {
                        for (NotificationBean b : listPageBean.data) {
                            Pair<RecyclerViewItemViewEnum, Object> pair = new Pair<RecyclerViewItemViewEnum, Object>(RecyclerViewItemViewEnum.NotificationItemView, b);
                            listAppend.add(pair);
                        }
                    }
                    pageHelper.loadSuccess(pageIndex, listAppend);
                } else {
                    pageHelper.loadFailure(pageIndex);
                }
            }

        }, params);
    }

    private void setAllMessageRead() {
        HashMap<String, String> params = new HashMap<>();
        // Sends id "0" to the same endpoint that marks a single notification read, then reloads
        // from page 1 to show the new state.
        params.put("id", "0");
        HttpPostHelper.httpPost(getContext(), Constant.API_MESSAGE_READED, new DialogHttpCallBack((INetBaseInterface) getActivity()) {
            @Override
            public void successCallBack(String results) {
                super.successCallBack(results);
                loadData(1);
            }

        }, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletedEvent(NotificationDeletedEvent event) {
        // A deletion elsewhere is handled by reloading from page 1 on the main thread rather than
        // removing the row locally.
        loadData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToReadEvent(NotificationToReadEvent event) {
        // Events without an id are ignored; success only notifies the server and does not refresh
        // the list.
        if (!TextUtils.isEmpty(event.id)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", event.id);
            HttpPostHelper.httpPost(getContext(), Constant.API_MESSAGE_READED, new DialogHttpCallBack((INetBaseInterface) getActivity()) {
                @Override
                public void successCallBack(String results) {
                    super.successCallBack(results);
                }

            }, params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration in onAttach is paired with unregister in onDetach, so events arrive only
        // while attached to a context.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
