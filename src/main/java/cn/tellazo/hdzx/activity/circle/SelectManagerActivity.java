/*
 * Lets the user pick managers from a paged, searchable member list and returns the picks to the
 * caller. The caller passes already chosen user ids under SELECT_USER_ID_KEY. getManagerMemberList
 * fetches a page for the current keyword, marks each item as selected when its user_id is in that
 * list, and hands the whole page to checkAdapterData, which replaces or appends rows depending on
 * page. The confirm button returns the adapter's selection under REQUEST_SELECT_KEY with result
 * code 22000.
 */
package cn.tellazo.hdzx.activity.circle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.circle.SelectManagerAdapter;
import cn.tellazo.hdzx.databinding.ActivitySelectManagerBinding;
import cn.tellazo.hdzx.model.VipUserBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SelectManagerActivity extends NewBaseActivity<ActivitySelectManagerBinding> {

    /**
     * 1-based page number. Refresh, search and clear reset it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    private SelectManagerAdapter selectManagerAdapter;
    /**
     * The TextWatcher keeps this in step with the search box, but typing alone sends no request.
     * It is used by the next search, clear, refresh or load-more.
     */
    private String keyword;
    /**
     * User ids chosen before this screen opened. Each item's user_id is checked against them with
     * contains, which compares by equals.
     */
    private ArrayList<String> selectUserId;

    public static final String SELECT_USER_ID_KEY = "select_user_id";
    public static final String REQUEST_SELECT_KEY = "select_key";

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvManager.setLayoutManager(manager);
        selectManagerAdapter = new SelectManagerAdapter();
        binding.rvManager.setAdapter(selectManagerAdapter);

        binding.ivDelectSearch.setOnClickListener(v -> {
            binding.edSearchManager.setText("");
            // setText("") has already run the TextWatcher, so keyword is empty and this reloads
            // the unfiltered first page.
            page = 1;
            getManagerMemberList();
        });

        binding.edSearchManager.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword = binding.edSearchManager.getText().toString();
                // An empty box consumes the action without sending a request.
                if (TextUtils.isEmpty(keyword)) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    getManagerMemberList();
                    return true;
                }
                return false;
            }
        });

        binding.edSearchManager.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates keyword on every edit without reloading, so a refresh or load-more uses
                // whatever is typed even before a search is submitted.
                keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    binding.ivDelectSearch.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDelectSearch.setVisibility(View.GONE);
                }

            }
        });

        binding.srView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getManagerMemberList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getManagerMemberList();
            }
        });

        binding.tvCancle.setOnClickListener(v -> {
            finish();
        });

        binding.tvComp.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Returns what the adapter reports as selected, not selectUserId. The cancel button
            // finishes without setting a result.
            intent.putParcelableArrayListExtra(REQUEST_SELECT_KEY,selectManagerAdapter.getAllSelect());
            setResult(22000,intent);
            finish();
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Must be read before the first request, because the map step checks every item against
        // it.
        selectUserId = getIntent().getStringArrayListExtra(SELECT_USER_ID_KEY);
        getManagerMemberList();
    }


    private void getManagerMemberList() {
        // Each response's list is emitted item by item, marked, and then gathered back into one
        // list, so checkAdapterData receives a whole page at once.
        IpiService.vipMemberList(this, keyword, page)
                .flatMap(vipUserBeanRxBaseModel -> Observable.fromIterable(vipUserBeanRxBaseModel.data.list).map(new Function<VipUserBean.VipUserItemBean, VipUserBean.VipUserItemBean>() {
                    @Override
                    public VipUserBean.VipUserItemBean apply(VipUserBean.VipUserItemBean vipUserItemBean) throws Exception {
                        // With two ids in selectUserId, an item whose user_id equals either of
                        // them is marked as selected. All other items are cleared, which overrides
                        // any flag they already had.
                        if (selectUserId.contains(vipUserItemBean.user_id)) {
                            vipUserItemBean.isSelect = true;
                        } else {
                            vipUserItemBean.isSelect = false;
                        }

                        return vipUserItemBean;
                    }
                }).toList().toObservable())
                .doOnNext(vipUserItemBeans -> checkAdapterData(vipUserItemBeans))
                .doOnError(throwable -> {
                    // Both indicators are finished with false to show failure. A failed load-more
                    // also gives its page back, so if page 4 fails, page returns to 3.
                    if (binding.srView.isRefreshing()) {
                        binding.srView.finishRefresh(false);
                    }
                    if (binding.srView.isLoading()) {
                        binding.srView.finishLoadMore(false);
                        page--;
                    }
                })
                .subscribe(new EmptyObserver());

    }

    /**
     * Called for every successful page. It finishes whichever indicator is active before choosing
     * between the search message and updating the list.
     */
    private void checkAdapterData(List<VipUserBean.VipUserItemBean> list) {
        if (binding.srView.isRefreshing()) {
            binding.srView.finishRefresh();
        }
        if (binding.srView.isLoading()) {
            binding.srView.finishLoadMore();
        }
        // An empty first page for a keyword shows the message and leaves the adapter unchanged,
        // so earlier rows stay on screen. An empty later page only ends load-more.
        if (page == 1 && !TextUtils.isEmpty(keyword) && list.isEmpty()) {
            binding.llShowResults.setVisibility(View.VISIBLE);
            binding.tvSearchMessage.setText("找不到任何与“" + keyword + "”匹配的内容");
        } else {
            binding.llShowResults.setVisibility(View.GONE);
            if (page == 1) {
                selectManagerAdapter.updateList(list);
            } else {
                selectManagerAdapter.addMore(list);
            }

            // A page of fewer than 10 items turns off load-more, and a full one turns it back on.
            binding.srView.setNoMoreData(list.size() < 10);
        }
    }

    @Override
    protected String getActivityTitle() {
        return "选择管理员";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_manager;
    }
}
