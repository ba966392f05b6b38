/*
 * Shows a swipeable gallery of image URLs passed in the intent, with an optional title and a
 * "current/total" counter. The URL list feeds ImageItemAdapter, and each page change updates the
 * counter. The adapter is cleared when the activity is destroyed.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.databinding.ActivityShowImageBinding;

import java.util.List;

public class ShowImageActivity extends NewBaseActivity<ActivityShowImageBinding> {
    public static final String URL_LIST="list_url";
    public static final String TITLE="item_title";

    private ImageItemAdapter imageItemAdapter;
    private List<String> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }


    @Override
    protected void initView() {
        // The list and title come from the extras under URL_LIST and TITLE; the title view is only
        // overwritten when a non-empty title is given.
        list = getIntent().getStringArrayListExtra(URL_LIST);
        String tital =  getIntent().getStringExtra(TITLE);
        if(!TextUtils.isEmpty(tital)){
            binding.tvTitle.setText(tital);
        }
        // An absent or empty list leaves the counter blank. Otherwise the counter starts on the
        // first page, so five URLs show "1/5".
        if(list==null || list.isEmpty()){
            binding.tvNumber.setText("");
        }else{
            binding.tvNumber.setText("1/"+list.size());
        }

        imageItemAdapter = new ImageItemAdapter();
        imageItemAdapter.updateBanner(list, this);
        // Setting the offscreen limit to the list size keeps all pages alive, so pages are not
        // rebuilt when swiping back.
        binding.vpView.setOffscreenPageLimit(list.size());
        binding.vpView.setAdapter(imageItemAdapter);
        binding.vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so position 2 of five images shows "3/5".
                binding.tvNumber.setText((position+1)+"/"+ list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageItemAdapter.clear();
    }

}
