/*
 * Shows a two-column grid of courses and opens the matching player screen when one is tapped.
 * newInstance stores the list and a type code in the arguments, onCreateView reads them back, and
 * initAdapter binds rows, the click handler, the grid layout and the column spacing. A tap does
 * not open a screen directly: it saves the course type in course_type, posts a detail request, and
 * onSuccess later reads course_type to choose between the video screen and the audio screen.
 * Refresh and load-more are turned off, so the list changes only through setDataBeanList.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity;
import cn.tellazo.hdzx.model.OnlineClassHomeBean;
import cn.tellazo.hdzx.model.SpecialColumnDetailBean;

import com.norvelix.android.base.fragment.BaseRefreshFragment;
import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 最近类型Fragment
 */
public class LatelyClassFragment extends BaseRefreshFragment {


    @ViewInject(R.id.rec_lately_class)
    RecyclerView rec_lately_class;
    private SignleItemTypeAdapter adapter;

    private View rootView;

    /**
     * Type code from the arguments. Only 1, 2 and 3 are handled in binding and click handling, and
     * all three treat items as HandeCateBean.
     */
    private int types;

    /**
     * Written by the item click handler and read in onSuccess, so it carries the tapped course's
     * type across the network round trip.
     */
    int course_type;

    /**
     * The adapter's rows read items from this field by position, so it has to keep the same order
     * as the adapter's data.
     */
    private List dataBeanList = new ArrayList();

    /**
     * beanList must really be an ArrayList (of Serializable items), since it is cast and stored
     * with putSerializable.
     */
    public static LatelyClassFragment newInstance(int type, List beanList) {
        LatelyClassFragment latelyClassFragment = new LatelyClassFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", (ArrayList) beanList);
        bundle.putInt("type", type);
        latelyClassFragment.setArguments(bundle);
        return latelyClassFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read before the view is built, so types and dataBeanList are set when
        // initAdapter binds rows.
        types = getArguments().getInt("type");
        dataBeanList = (List) getArguments().getSerializable("dataList");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the superclass has created the view, because it configures rec_lately_class.
        initAdapter();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_lately_class;
    }

    @Override
    protected void initView(View rootView) {


    }

    private void initAdapter() {

        adapter = new SignleItemTypeAdapter<Object>(getActivity(), R.layout.item_fragm_lately_class, dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, Object bean, int position) {

                // Only types 1 to 3 fill in the row. For any other type, the row keeps whatever
                // its layout shows.
                switch (types) {
                    case 1:
                    case 2:
                    case 3:
                        OnlineClassHomeBean.HandeCateBean dataBean = (OnlineClassHomeBean.HandeCateBean) dataBeanList.get(position);
                        holder.setText(R.id.tv_item_fargm_lately_calss_title, ((OnlineClassHomeBean.HandeCateBean) dataBeanList.get(position)).getName());
                        // A sale type of 1 shows the "free" label. Any other sale type shows the
                        // price with a yuan sign, so a price of 99 appears as "¥99".
                        if (dataBean.getSaleType() == 1) {
                            holder.setText(R.id.tv_item_fargm_lately_calss_price, "免费");
                        } else {
                            holder.setText(R.id.tv_item_fargm_lately_calss_price, "¥" + dataBean.getPrice());
                        }
                        // The member count is followed by a "people have studied" suffix, so 120
                        // shows as "120人已学习".
                        holder.setText(R.id.tv_item_fargm_lately_calss_num, ((OnlineClassHomeBean.HandeCateBean) dataBeanList.get(position)).getMemberCount() + "人已学习");
                        ImageView iv_item_fargm_lately_calss_img = (ImageView) holder.getView(R.id.iv_item_fargm_lately_calss_img);
                        mNetPicUtil.display(iv_item_fargm_lately_calss_img, ((OnlineClassHomeBean.HandeCateBean) dataBeanList.get(position)).getAppThumbnail());
                        break;

                }
            }


            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }

        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail request sends the tapped course's id as a string. For types outside 1
                // to 3 the map stays empty and course_type keeps its last value.
                HashMap<String, String> map = new HashMap<>();
                switch (types) {
                    case 1:
                    case 2:
                    case 3:
                        map.put("id", "" + ((OnlineClassHomeBean.HandeCateBean) dataBeanList.get(position)).getId());
                        course_type = ((OnlineClassHomeBean.HandeCateBean) dataBeanList.get(position)).getCourseType();
                        break;
                }
                // requestType is set before sending, so the shared response handling can tell
                // which API replied.
                requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
                sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Two columns. Default item params use the full cell width and wrap the content height.
        rec_lately_class.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // The 10 dp gap is split between the two columns. An even position, the left column, gets
        // 5 dp on its right, and an odd position gets 5 dp on its left, so there is a 10 dp gap
        // between columns and none at the outer edges.
        int space = UIUtil.Dp2Px(getContext(), 10);
        rec_lately_class.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildLayoutPosition(view);
                if (itemPosition % 2 == 0) {//设置左边
                    outRect.right = space / 2;
                } else {//右边
                    outRect.left = space / 2;
                }
            }
        });
        rec_lately_class.setAdapter(adapter);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, its rows are re-bound so changes to dataBeanList show up.
        // The adapter is null until onCreateView has run, hence the check.
        if (isVisibleToUser) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * The current list is cleared and refilled in place rather than replaced, so the adapter's
     * rows and dataBeanList keep pointing at the same list.
     */
    public void setDataBeanList(List dataBeanList) {
        this.dataBeanList.clear();
        this.dataBeanList.addAll(dataBeanList);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Refresh and load-more are turned off, and no refresh layout is supplied, so the empty
     * callbacks below are not needed.
     */
    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }


    /**
     * The reply to the detail request from the item click. A course_type of 1 opens the video
     * screen with the category and course ids. Any other value opens the audio and detail screen
     * with the course id and isAudio set to true. All ids are passed as strings.
     */
    @Override
    public void onSuccess(Object o) {
        SpecialColumnDetailBean bean = (SpecialColumnDetailBean) o;
        if (course_type == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("cate_id", bean.getCateId() + "");
            bundle.putString("course_id", bean.getCourse_id() + "");
            jumpActivity(SpecialColumnVideoActivity.class, bundle, false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getCourse_id() + "");
            bundle.putBoolean("isAudio", true);
            jumpActivity(SpecialColumnAudioAndDetailActivity.class, bundle, false);
        }
    }
}
