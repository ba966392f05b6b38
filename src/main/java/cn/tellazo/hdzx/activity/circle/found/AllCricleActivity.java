/*
 * Lets the user browse circles by category and search them by name. initData loads every category
 * into the category list and shows the first category's circles in the content list. A second
 * request decides whether the create-circle button in the title bar is shown. A keyboard search
 * swaps the category view for paged search results. Emptying the search field goes back to the
 * selected category's circles.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.EditCircleActivity;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.adapter.circle.found.CricleListAdapter;
import cn.tellazo.hdzx.adapter.circle.found.CricleTypeTitleAdapter;
import cn.tellazo.hdzx.databinding.ActivityAllCricleBinding;
import cn.tellazo.hdzx.model.circle.SearchCricleBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import java.util.List;

public class AllCricleActivity extends NewBaseActivity<ActivityAllCricleBinding> {
    private CricleTypeTitleAdapter cricleTypeTitleAdapter;
    private CricleListAdapter cricleListAdapter;
    private EditText edSearch;
    private ImageView ivDelectSearch;
    private String mCurrentTypeId;
    /**
     * Page number sent to searchCircle; checkSearchResults replaces the list when it is 1 and
     * appends otherwise.
     */
    private int page = 1;

    @Override
    protected void initView() {
        // Opens EditCircleActivity in create mode (is_edit_circle false); whether the button is
        // visible at all is decided in initData.
        titleBarRightText.setText("建圈");
        titleBarRightText.setBackgroundResource(R.drawable.shape_create_cricle_bg);
        titleBarRightText.setTextColor(Color.parseColor("#FF333333"));
        titleBarRightText.setOnClickListener(v->{
            Intent intent = new Intent(this, EditCircleActivity.class);
            intent.putExtra("is_edit_circle",false);
            startActivity(intent);
        });

        edSearch = (EditText) findViewById(R.id.ed_search_manager);
        ivDelectSearch = (ImageView) findViewById(R.id.iv_delect_search);
        edSearch.setHint("输入名称/搜索圈子");
        ivDelectSearch.setOnClickListener(v -> {
            edSearch.setText("");
        });
        // Only the keyboard's search action is consumed: empty text shows a toast and sends no
        // request, while other text clears the no-more-data flag before searching; any other
        // action returns false so the default handling still runs.
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    ToastUtils.show("搜索内容不能为空");
                    return true;
                }
                binding.smView.setNoMoreData(false);
                toSearch(edSearch.getText().toString());
                return true;
            } else {
                return false;
            }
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
                // Emptying the field, by the clear icon or by deleting, ends the search view: it
                // hides the not-found message, shows the categories again, restores the selected
                // category's circles and marks the list as having no more data.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.llShowResults.setVisibility(View.GONE);
                    binding.rvCirceType.setVisibility(View.VISIBLE);
                    cricleListAdapter.updateList(cricleTypeTitleAdapter.getSelectBean().items);
                    binding.smView.setNoMoreData(true);
                }

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvCirceType.setLayoutManager(manager);
        cricleTypeTitleAdapter = new CricleTypeTitleAdapter();
        // The lambda reads cricleListAdapter only when a category is tapped, so assigning that
        // field a few lines below is enough.
        cricleTypeTitleAdapter.setCricleTypeSelect(allCircleTypeItemBean ->
                cricleListAdapter.updateList(allCircleTypeItemBean.items));
        binding.rvCirceType.setAdapter(cricleTypeTitleAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        binding.rvCirceContent.setLayoutManager(manager1);
        cricleListAdapter = new CricleListAdapter();
        binding.rvCirceContent.setAdapter(cricleListAdapter);

        // Pull-to-refresh and load-more gestures are off, so the content list changes only through
        // category taps and searches.
        binding.smView.setEnableRefresh(false);
        binding.smView.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();

        // The first callback fills the category list and the second shows the circles of category
        // index 0, so the response is expected to hold at least one category.
        IpiService.allCricle(this)
                .doOnNext(ret -> cricleTypeTitleAdapter.updateList(ret.data.list))
                .doOnNext(ret -> cricleListAdapter.updateList(ret.data.list.get(0).items))
                .subscribe(new EmptyObserver<>());

        // The create button is made visible for any is_own_circle value except 1; for 1 its
        // visibility is left unchanged.
        IpiService.circleManagerList(this).doOnNext(ret -> {
            if (ret.data.is_own_circle != 1) {
                titleBarRightText.setVisibility(View.VISIBLE);
            }
        }).subscribe(new EmptyObserver<>());
    }

    private void toSearch(String keyWork) {
        IpiService.searchCircle(this, page, keyWork)
                .doOnNext(ret -> checkSearchResults(ret.data.list, keyWork))
                .subscribe(new EmptyObserver<>());
    }

    /**
     * Fewer than 10 results marks the end of paging, so 7 hits stop it while 10 leave it open. An
     * empty list shows the not-found message with the keyword, and the category list is hidden in
     * every case so the results take the full view.
     */
    private void checkSearchResults(List<SearchCricleBean.SearchCricleItemBean> list, String keyWork) {
        if (page == 1) {
            cricleListAdapter.updateList(list);
        } else {
            cricleListAdapter.addMore(list);
        }
        if (list.size() < 10) {
            binding.smView.setNoMoreData(true);
        }
        if (list.isEmpty()) {
            binding.llShowResults.setVisibility(View.VISIBLE);
            binding.tvSearchMessage.setText("找不到任何与“" + keyWork + "”匹配的内容");
        } else {
            binding.llShowResults.setVisibility(View.GONE);
        }
        binding.rvCirceType.setVisibility(View.GONE);
    }

    @Override
    protected String getActivityTitle() {
        return "所有圈子";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_cricle;
    }
}
