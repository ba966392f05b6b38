/*
 * Hosts a two-tab search over circles and topics, with one search box feeding both tabs. Each tab
 * is a SearchCircleFragment, built with true for circles and false for topics. Pressing the
 * keyboard's search action with non-empty text starts both searches, and each fragment reports
 * through an emitter whether it found results. The two answers are zipped into one, which picks
 * the tab to show and toggles a panel for empty results. The clear icon beside the box is visible
 * only while the box holds text.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.databinding.ActivitySearchTopicBinding;
import cn.tellazo.hdzx.fragment.circle.found.SearchCircleFragment;
import cn.tellazo.hdzx.rxjava.EmptyObserver;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicActivity extends NewBaseActivity<ActivitySearchTopicBinding> {

    private EditText edSearchManager;
    private ImageView ivDelectSearch;
    private List<Fragment> fragmentList;
    private SearchCircleFragment searchCircleFragment;
    private SearchCircleFragment searchTopicFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_topic;
    }

    @Override
    protected void initView() {
        edSearchManager = findViewById(R.id.ed_search_manager);
        ivDelectSearch = findViewById(R.id.iv_delect_search);

        edSearchManager.setHint("搜索圈子/#话题");

        // Setting the text to "" also fires the watcher below, which then hides this icon.
        ivDelectSearch.setOnClickListener(v -> {
            edSearchManager.setText("");
        });
        edSearchManager.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear icon's setText, so the icon's
                // visibility follows whether the box is empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivDelectSearch.setVisibility(View.VISIBLE);
                }else{
                    ivDelectSearch.setVisibility(View.GONE);
                }
            }
        });

        edSearchManager.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled, and it is consumed even for empty input,
            // which only shows a toast. Any other action returns false and gets the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(edSearchManager.getText().toString())) {
                    ToastUtils.show("搜索内容不能为空");
                    return true;
                }
                onStateSearch();
                return true;
            }
            return false;
        });

        // Titles follow the order of fragmentList: index 0 is the circle tab and index 1 the topic
        // tab. The page indices in onStateSearch rely on this order.
        String[] title = {"圈子", "话题"};

        searchCircleFragment = searchCircleFragment.newInstance(true);
        searchTopicFragment = searchCircleFragment.newInstance(false);

        fragmentList = new ArrayList<>();
        fragmentList.add(searchCircleFragment);
        fragmentList.add(searchTopicFragment);

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, title);
        binding.vpView.setAdapter(adapter);

        binding.xTablayout.setupWithViewPager(binding.vpView);
    }

    private void onStateSearch() {
        // Each source passes its emitter and the current query text to one fragment. Zip combines
        // them only once both emitters have produced a value.
        ObservableOnSubscribe<Boolean> circle = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                searchCircleFragment.toSearch(emitter,edSearchManager.getText().toString());
            }
        };

        ObservableOnSubscribe<Boolean> topic = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                searchTopicFragment.toSearch(emitter,edSearchManager.getText().toString());
            }
        };
        // Switch to the only tab with results; report whether any tab found something
        Observable.zip(Observable.create(circle), Observable.create(topic), new BiFunction<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                // For example, circles true and topics false selects page 0, and false with true
                // selects page 1. When both tabs or neither have results, the current page is left
                // unchanged.
                if(aBoolean && !aBoolean2){
                    binding.vpView.setCurrentItem(0);
                }else if(!aBoolean && aBoolean2){
                    binding.vpView.setCurrentItem(1);
                }
                // Equivalent to aBoolean || aBoolean2, so the result is false only when neither
                // tab has results.
                return !(!aBoolean&&!aBoolean2);
            }
        }).doOnNext(aBoolean -> searchShowState(aBoolean))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) .subscribe(new EmptyObserver<Boolean>());
    }

    /**
     * With isHave false, the panel is shown and the message quotes the query, so a query of "abc"
     * appears inside the quotes. With true, the panel is hidden.
     */
    private void searchShowState(boolean isHave){
        if(!isHave){
            binding.llShowResults.setVisibility(View.VISIBLE);
            binding.tvSearchMessage.setText("找不到任何与“"+edSearchManager.getText().toString()+"”匹配的内容");
        }else{
            binding.llShowResults.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getActivityTitle() {
        return "所有话题";
    }

}
