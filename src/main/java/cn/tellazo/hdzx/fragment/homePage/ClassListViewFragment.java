/*
 * Lists results of one of four kinds in an auto-loading paged list, with the kind chosen by a type
 * string argument. Each type maps to an item view kind in initView and to an endpoint URL in
 * loadData. A caller supplies query parameters through setParams, which shows the keyword and
 * loads page 1, and loadData is also handed to the page helper as its loader for later pages. Each
 * response is parsed into that type's bean, and its items are wrapped as view-kind/item pairs. The
 * helper is then told whether the load succeeded or failed.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.AllListItemAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.model.ClassInfoBean;
import cn.tellazo.hdzx.model.ClassSchedulePageBean;
import cn.tellazo.hdzx.model.GuideClassInfoBean;
import cn.tellazo.hdzx.model.GuideClassPageBean;
import cn.tellazo.hdzx.model.HomePageBean;
import cn.tellazo.hdzx.model.LastSalonTopBean;
import cn.tellazo.hdzx.model.OnlineClassHomeBean;
import cn.tellazo.hdzx.model.OnlineClassSearchBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PageHelper4XRecyclerView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassListViewFragment extends BaseLazyLoadFragment {
    @ViewInject(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @ViewInject(R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(R.id.keywords)
    TextView keywords;
    /**
     * One of "onlineClass", "sharon", "guideClass" or "classSchedule"; it drives the item view
     * kind, the URL and which bean a response is parsed into.
     */
    private String type;
    private View rootView;
    private AllListItemAdapter adapter;
    private RecyclerViewItemViewEnum classViewEnum;
    /**
     * Last parsed response for each type; only the field matching type is written and read.
     */
    private OnlineClassSearchBean onlineClassSearchBean;
    private GuideClassPageBean guideList;
    private ClassSchedulePageBean list;
    private LastSalonTopBean lastSalonTopBean;
    /**
     * Backing list of shown items, shared by the adapter and the page helper.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();
    private int pageSize = 20;
    private PageHelper4XRecyclerView<AutoLoadMoreRecyclerView, Pair<RecyclerViewItemViewEnum, Object>> pageHelper;
    /**
     * Request parameters kept across calls: setParams adds to them and loadData overwrites page
     * and page_size on each request, so keys from earlier setParams calls stay unless replaced.
     */
    private HashMap<String, String> mParam = new HashMap<>();
    /**
     * 回调是否成功
     */
    private boolean requestSuccess = true;

    public static ClassListViewFragment newInstance(String type) {

        Bundle args = new Bundle();
        ClassListViewFragment fragment = new ClassListViewFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are expected to be set, as newInstance always sets them, and an unknown
        // type leaves classViewEnum null.
        type = getArguments().getString("type");
        switch (type) {
            case "onlineClass":
                classViewEnum = RecyclerViewItemViewEnum.OnlineClassInSearchItemView;
                break;
            case "sharon":
                classViewEnum = RecyclerViewItemViewEnum.RecentSalonInHomePageItemView;
                break;
            case "guideClass":
                classViewEnum = RecyclerViewItemViewEnum.GuideClassInHomePageItemView;
                break;
            case "classSchedule":
                classViewEnum = RecyclerViewItemViewEnum.OffLineClassItemView;
                break;
        }
        rootView = inflater.inflate(R.layout.fragment_class_list, container, false);
        // Fills the @ViewInject fields from rootView; they are null until this line runs.
        ViewUtils.inject(ClassListViewFragment.this, rootView);
        adapter = new AllListItemAdapter(getContext(), listData);
        listView.setAdapter(adapter);
        // The helper receives loadData as its page loader, along with the shared list and the page
        // size of 20.
        pageHelper = new PageHelper4XRecyclerView<>(listView, adapter, this::loadData, pageSize, listData);

        return rootView;
    }

    @Override
    public void setParams(HashMap<String, String> params) {
        mParam.putAll(params);
        // Shows the keyword in quotes, so keyword abc appears as "abc", and a missing key appears
        // as "null" through string concatenation.
        keywords.setText("\"" + mParam.get("keyword") + "\"");
        // Starts over at page 1 for the new parameters.
        loadData(1);
    }

    /**
     * 网络请求
     *
     * @param pageIndex
     */
    private void loadData(int pageIndex) {
        String url;
        switch (type) {
            case "onlineClass":
                url = Constant.API_OnlineClass_Search;
                break;
            case "sharon":
                url = Constant.API_SEARCH_SALONG;
                break;
            case "guideClass":
                url = Constant.API_GUIDE_CLASS_LIST;
                break;
            // Any type outside the first three falls back to the class schedule URL.
            case "classSchedule":
            default:
                url = Constant.API_CLASS_SCHEDULE_LIST;
                break;
        }
        LogUtils.e("aaa","url = "+url);
        // Written into the shared map, so the page of the last request stays in mParam.
        mParam.put("page", String.valueOf(pageIndex));
        mParam.put("page_size", String.valueOf(pageSize));
        HttpPostHelper.httpPost(getActivity(), url, new NOToastHttpCallBack() {
            @Override
            public void requestStart() {
                super.requestStart();
                // Only the first page shows the blocking loading dialog, and the host activity
                // must implement INetBaseInterface or this cast throws.
                if (pageIndex == 1) {
                    ((INetBaseInterface) getActivity()).showLoadingDialog();
                }
            }

            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                switch (type) {
                    case "onlineClass":
                        // Each type parses into its own field, replacing that type's earlier
                        // result.
                        onlineClassSearchBean = new Gson().fromJson(result, OnlineClassSearchBean.class);
                        break;
                    case "sharon":
                        LogUtils.json(result);
                        lastSalonTopBean = new Gson().fromJson(result, LastSalonTopBean.class);
                        break;
                    case "guideClass":
                        guideList = new Gson().fromJson(result, GuideClassPageBean.class);
                        break;
                    case "classSchedule":
                        list = new Gson().fromJson(result, ClassSchedulePageBean.class);
                        break;
                }
                requestSuccess = true;

            }

            @Override
            public void requestFailure(String code, String result) {
                super.requestFailure(code, result);
                requestSuccess = false;
            }

            @Override
            public void requestFinish() {
                super.requestFinish();
                if (pageIndex == 1) {
                    ((INetBaseInterface) getActivity()).dismmisLoadingDialog();
                }
                if (pageIndex == 1) {
                    // The empty view is attached only on first-page loads.
                    listView.setEmptyView(emptyView);
                }
                if (requestSuccess) {
                    // This local list shadows the field of the same name, which is why the
                    // schedule bean below is reached as ClassListViewFragment.this.list.
                    List<Pair<RecyclerViewItemViewEnum, Object>> list = new ArrayList<>();
                    switch (type) {
                        case "onlineClass":
                            // A null bean or null data yields an empty page rather than an error.
                            if (onlineClassSearchBean != null && onlineClassSearchBean.data != null) {
                                for (OnlineClassHomeBean.HandeCateBean dataBean : onlineClassSearchBean.data) {
                                    list.add(new Pair<>(ClassListViewFragment.this.classViewEnum, dataBean));
                                }
                            }
                            break;
                        case "sharon":
                            if (lastSalonTopBean != null && lastSalonTopBean.data != null) {
                                for (HomePageBean.LastSalonBean dataBean : lastSalonTopBean.data) {
                                    list.add(new Pair<>(ClassListViewFragment.this.classViewEnum, dataBean));
                                }
                            }
                            break;
                        case "guideClass":
                            if (guideList != null && guideList.data != null) {
                                for (GuideClassInfoBean dataBean : guideList.data) {
                                    list.add(new Pair<>(ClassListViewFragment.this.classViewEnum, dataBean));
                                }
                            }
                            break;
                        case "classSchedule":
                            if (ClassListViewFragment.this.list != null && ClassListViewFragment.this.list.data != null) {
                                for (ClassInfoBean dataBean : ClassListViewFragment.this.list.data) {
                                    list.add(new Pair<>(ClassListViewFragment.this.classViewEnum, dataBean));
                                }
                            }
                            break;
                    }
                    // The helper gets the page index together with the wrapped items, for example
                    // page 2 with 20 pairs, while a failure passes only the index.
                    pageHelper.loadSuccess(pageIndex, list);
                } else {
                    pageHelper.loadFailure(pageIndex);
                }
            }
        }, mParam);
    }
}
