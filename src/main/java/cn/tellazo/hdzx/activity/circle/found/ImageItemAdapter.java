/*
 * Pages through a list of image paths in a ViewPager, with one ImageView per path. updateBanner
 * stores the paths and context, rebuilds imageViewList through initUpdate and then notifies the
 * pager. instantiateItem attaches the prebuilt view for a position and destroyItem detaches it, so
 * views are reused rather than recreated. Paths starting with "http" load as network images and
 * other paths load as local files, with a default placeholder set first.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;

import java.util.ArrayList;
import java.util.List;

public class ImageItemAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> bannerDtoList;
    /**
     * Views are rebuilt on each updateBanner call and kept index-aligned with bannerDtoList.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private NetPicUtil mNetPicUtil = new NetPicUtil();

    /**
     * @param bannerDtoList 要展示的图片地址list
     * @param context       上下文
     */
    public void updateBanner(List<String> bannerDtoList, Context context) {
        this.bannerDtoList = bannerDtoList;
        this.mContext = context;
        // Views must be built before notifyDataSetChanged, so the pager's new instantiateItem
        // calls find one for every position.
        initUpdate();
        notifyDataSetChanged();
    }

    private void initUpdate() {
        imageViewList.clear();
        // A null list leaves no views, and getCount then reports 0 pages.
        if (bannerDtoList == null) {
            return;
        }

        for (String s : bannerDtoList) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.mipmap.ic_default_avart);
            // The prefix check also matches "https" paths. Anything else, such as a file path, is
            // loaded from local storage.
            if(s.startsWith("http")){
                mNetPicUtil.display(imageView, s);
            }else{
                mNetPicUtil.displayLocalPath(imageView, s);
            }

            imageViewList.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return bannerDtoList == null ? 0 : bannerDtoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the ImageView itself, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViewList.get(position);
        if (imageView == null) {
            imageView = new ImageView(container.getContext());
            imageViewList.add(imageView);
            mNetPicUtil.display(imageView, bannerDtoList.get(position));
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A view detached by destroyItem can be added again later when the pager revisits that
        // position.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * bannerDtoList is the caller's list, stored by reference, so clearing it also empties the
     * caller's list. The pager is not notified here.
     */
    public void clear() {
        if (imageViewList != null) {
            imageViewList.clear();
            bannerDtoList.clear();
        }
    }

}
