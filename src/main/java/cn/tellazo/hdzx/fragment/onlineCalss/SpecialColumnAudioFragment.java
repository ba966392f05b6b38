/*
 * Shows a fixed header for an audio column: a cover image and a study count, both passed in
 * through newInstance. onCreateView copies them from the arguments before the base view is built,
 * and lazyLoad then displays the image through mNetPicUtil and sets the count text. Refresh and
 * load-more are both off, getRefreshLayout returns null, and the refresh, load-more and success
 * callbacks are empty, so nothing beyond these two values is ever shown.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.tellazo.hdzx.R;

import com.norvelix.android.base.fragment.BaseRefreshFragment;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SpecialColumnAudioFragment extends BaseRefreshFragment {
    @ViewInject(R.id.iv_audio_titleimg)
    ImageView iv_audio_titleimg;

    @ViewInject(R.id.tv_audio_studynum)
    TextView tv_audio_studynum;

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_special_column_audio;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        // Null matches refresh and load-more both being turned off above.
        return null;
    }

    /**
     * Filled from the arguments in onCreateView; lazyLoad reads them later.
     */
    String image;
    String read_count;

    public static SpecialColumnAudioFragment newInstance(String image, String read_count) {
        SpecialColumnAudioFragment fragment = new SpecialColumnAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", image);
        bundle.putString("read_count", read_count);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        image = arguments.getString("image");
        read_count = arguments.getString("read_count");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        mNetPicUtil.display(iv_audio_titleimg, image);
        // A count of "120" reads "120次学习" (120 studies); a null count shows as "null次学习" through
        // string concatenation.
        tv_audio_studynum.setText(read_count + "次学习");
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onSuccess(Object data) {

    }
}
