/*
 * Lists topics, either all of them or only one circle's topics when the CRICLE_TOPIC extra is
 * true, with keyword search and paged refresh and load-more. Typing, clearing, refreshing and
 * keyboard search all reset page to 1 and call getTopic, while load-more raises page first.
 * getTopic picks the endpoint, and setAdapterData or finishFailedPage then closes the spinner.
 * Tapping a topic either returns it to the caller (NEED_SELECT_TOPIC) or opens TopicInfoActivity.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.adapter.circle.found.SearchTopicAdapter;
import cn.tellazo.hdzx.databinding.ActivityAllTopicBinding;
import cn.tellazo.hdzx.model.circle.CircleTopicBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllTopicActivity extends NewBaseActivity<ActivityAllTopicBinding> {
    /**
     * Boolean intent extras are read at start; RESULTS_BACK is the key under which the picked
     * topic is put in the result intent.
     */
    public static final String CRICLE_TOPIC = "cricle_topic";
    public static final String CAN_CREATE_NEW_TOPIC = "can_create_new_topic";
    public static final String NEED_SELECT_TOPIC = "need_select_topic";
    public static final String RESULTS_BACK = "results_back";

    public static final int REQUEST_TOPIC_CODE=22002;
    private boolean isCricleTopic;
    private SearchTopicAdapter searchTopicAdapter;
    private EditText edSearch;
    private ImageView ivDelectSearch;
    private int circleId;
    private int page = 1;
    private String keyword;
    private boolean isCanCreateNewTopic;
    private boolean isSelectTopic;

    @Override
    protected String getActivityTitle() {
        // The assignment inside the condition sets isCricleTopic, and circleId (0 if the extra is
        // missing), as a side effect; getTopic reads both, so they keep their defaults until this
        // method has run.
        if (isCricleTopic = getIntent().getBooleanExtra(CRICLE_TOPIC, false)) {
            circleId = getIntent().getIntExtra("cricle_id", 0);
            return "圈里话题";
        } else {
            return "所有话题";
        }
    }

    @Override
    protected void initView() {
        isSelectTopic = getIntent().getBooleanExtra(NEED_SELECT_TOPIC, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvTopic.setLayoutManager(linearLayoutManager);
        searchTopicAdapter = new SearchTopicAdapter();
        searchTopicAdapter.setShowSort(true);
        // In select mode the tapped item goes back under RESULTS_BACK with RESULT_OK and the
        // screen closes; otherwise its topic_id opens the detail screen.
        searchTopicAdapter.setTopicInterface(item -> {
            if (isSelectTopic) {
                Intent intent = new Intent();
                intent.putExtra(RESULTS_BACK, item);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, TopicInfoActivity.class);
                intent.putExtra("topic_id_key", item.topic_id);
                startActivity(intent);
            }
        });
        binding.rvTopic.setAdapter(searchTopicAdapter);
        edSearch = (EditText) findViewById(R.id.ed_search_manager);
        ivDelectSearch = (ImageView) findViewById(R.id.iv_delect_search);
        edSearch.setHint("请输入名称搜索话题");
        // setText("") fires afterTextChanged, which reloads page 1 without a keyword, so the clear
        // icon needs no request of its own.
        ivDelectSearch.setOnClickListener(v -> {
            binding.llShowResults.setVisibility(View.GONE);
            keyword = "";
            edSearch.setText("");
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends a page-1 request, so typing "ab" sends two, for "a" and then
                // "ab"; empty text hides the clear icon and loads the unfiltered list.
                if (TextUtils.isEmpty(editable.toString())) {
                    keyword = "";
                    ivDelectSearch.setVisibility(View.GONE);
                    page = 1;
                    getTopic();
                } else {
                    keyword = editable.toString();
                    page = 1;
                    getTopic();
                    ivDelectSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.smView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; finishFailedPage lowers it again on
                // failure, so the next load-more asks for the same page.
                page++;
                getTopic();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getTopic();
            }
        });

        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Repeats the current text as a page-1 search; with an empty field it returns false so
            // the action falls through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(edSearch.getText().toString())) {
                keyword = edSearch.getText().toString();
                page = 1;
                getTopic();
                return true;
            } else {
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Read before the first getTopic because checkSearchResult checks it.
        isCanCreateNewTopic = getIntent().getBooleanExtra(CAN_CREATE_NEW_TOPIC, false);
        getTopic();
    }

    /** A failed page stops the spinner, and a failed load-more gives its page back. */
    private void finishFailedPage() {
        if (binding.smView.isRefreshing()) {
            binding.smView.finishRefresh(false);
        }
        if (binding.smView.isLoading()) {
            binding.smView.finishLoadMore(false);
            page--;
        }
    }

    private void getTopic() {
        // Only the all-topics endpoint passes through checkSearchResult, so a circle's topic list
        // never gets the new-topic placeholder; the circle id is sent as a string.
        if (!isCricleTopic) {
            IpiService.cricleTopicList(this, keyword, page)
                    .map(ret -> checkSearchResult(ret.data.list))
                    .doOnNext(ret -> setAdapterData(ret))
                    .doOnError(throwable -> finishFailedPage())
                    .subscribe(new EmptyObserver<>());
        } else {
            IpiService.cricleTopic(this, circleId + "", keyword, page)
                    .doOnNext(ret -> setAdapterData(ret.data))
                    .doOnError(throwable -> finishFailedPage())
                    .subscribe(new EmptyObserver<>());
        }
    }

    /**
     * All four conditions must hold: a keyword, page 1, no results and creation allowed. Then a
     * new one-item list replaces the result, so searching "cats" with no hits shows a single row
     * named "cats" with topic_id 0.
     */
    private List<CircleTopicBean.TopicItemBean> checkSearchResult(List<CircleTopicBean.TopicItemBean> list) {
        // Offer the typed keyword as a new topic when the search finds nothing
        if (!TextUtils.isEmpty(keyword) && page == 1 && list.isEmpty() && isCanCreateNewTopic) {
            list = new ArrayList<>();
            CircleTopicBean.TopicItemBean topicItemBean = new CircleTopicBean.TopicItemBean();
            topicItemBean.name = keyword;
            topicItemBean.topic_id = 0;
            list.add(topicItemBean);
        }
        return list;
    }

    private void setAdapterData(List<CircleTopicBean.TopicItemBean> list) {
        // Whichever spinner started this load is closed before the list changes.
        if (binding.smView.isRefreshing()) {
            binding.smView.finishRefresh();
        }
        if (binding.smView.isLoading()) {
            binding.smView.finishLoadMore();
        }
        // On page 1 a keyword with no rows shows the not-found message, and any other result
        // replaces the list; later pages append.
        if (page == 1) {
            if (!TextUtils.isEmpty(keyword) && list.isEmpty()) {
                binding.llShowResults.setVisibility(View.VISIBLE);
                binding.tvSearchMessage.setText("找不到任何与“" + keyword + "”匹配的内容");
            } else {
                searchTopicAdapter.updateList(list);
                binding.llShowResults.setVisibility(View.GONE);
            }
        } else {
            searchTopicAdapter.addMore(list);
        }
        // A page of fewer than 10 rows ends loading, so 9 rows stop it and 10 leave load-more on.
        binding.smView.setNoMoreData(list == null || list.size() < 10);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_topic;
    }
}
