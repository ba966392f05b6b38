/*
 * Shows a special column's course catalog in a RecyclerView and decides which entries the user may
 * open. onCreateView reads id, type and isPay from the arguments. lazyLoad then posts a request to
 * an endpoint chosen by type and places the unlock banner. onSuccess refills catalogBeanList,
 * reapplies the stored sort order, recomputes the banner and refreshes the adapter. Row taps
 * either open a video or audio activity (type 0) or go to the SpecialCatalogPosition callback,
 * which is called without a null check, so it has to be set before rows can be tapped. onResume,
 * updatePlayState and reversePlayList redraw the rows so play icons follow MultiPlayer.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity;
import cn.tellazo.hdzx.model.SpecialColumnDetailBean;
import cn.tellazo.musiclibrary.MultiPlayer;

import com.norvelix.android.base.fragment.BaseRefreshFragment;
import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SpecialColumnCatalogFragment extends BaseRefreshFragment {


    @ViewInject(R.id.rec_specialcolumn_catalog)
    RecyclerView rec_specialcolumn_catalog;
    @ViewInject(R.id.layout_specialcolumn_unlock)
    LinearLayout layout_specialcolumn_unlock;


    String id;
    /**
     * Type 0 selects the column-detail endpoint and makes row taps open activities; any other
     * value selects the audio/video-info endpoint and routes taps to the callback.
     */
    int type;
    /**
     * Zero means the column is not paid for, so the unlock banner is shown and positioned; any
     * other value hides it.
     */
    int isPay;
    SpecialColumnDetailBean detailBean;
    /**
     * Changed only in place (clear, addAll, reverse), and each change is followed by
     * notifyDataSetChanged on the adapter built over this list.
     */
    List<SpecialColumnDetailBean.CatalogBean> catalogBeanList = new ArrayList<>();
    private SignleItemTypeAdapter<SpecialColumnDetailBean.CatalogBean> adapter;


    private NetPicUtil mNetPicUtil;
    /**
     * A value of 1 means the list is shown reversed; it is kept so that onSuccess can reverse
     * freshly loaded data again.
     */
    private int mSort;

    SpecialCatalogPosition specialCatalogPosition;

    public void setSpecialCatalogPosition(SpecialCatalogPosition specialCatalogPosition) {
        this.specialCatalogPosition = specialCatalogPosition;
    }

    /**
     * Receives the tapped entry when type is nonzero, so the host can switch playback to it.
     */
    public interface SpecialCatalogPosition {
        void getCatalogPosition(SpecialColumnDetailBean.CatalogBean catalogBean);
    }

    /**
     * The keys "id", "type" and "ispay" must match the ones onCreateView reads back; note the
     * lowercase "ispay".
     */
    public static SpecialColumnCatalogFragment newInstance(String id, int type, int isPay) {
        SpecialColumnCatalogFragment fragment = new SpecialColumnCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        bundle.putInt("ispay", isPay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before super builds the view, so the fields are set by the time
        // initView and lazyLoad run.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        type = bundle.getInt("type");
        isPay = bundle.getInt("ispay");
        return super.onCreateView(inflater, container,savedInstanceState);
    }

    @Override
    public void lazyLoad() {
        if (type == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumnDetail_LIST, map);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
        }
        // This is only a first placement; once data arrives, calcMarginTop overrides the margin
        // and visibility for unpaid columns.
        if (isPay == 0) {
            if (type == 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_specialcolumn_unlock.getLayoutParams();
                params.topMargin = 0;
                layout_specialcolumn_unlock.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_specialcolumn_unlock.getLayoutParams();
                // Non-detail columns start the banner 100dp down, while detail columns keep it at
                // the top.
                params.topMargin = UIUtil.Dp2Px(getContext(), 100.0F);
                layout_specialcolumn_unlock.setLayoutParams(params);
            }
            layout_specialcolumn_unlock.setVisibility(View.VISIBLE);
        } else {
            layout_specialcolumn_unlock.setVisibility(View.GONE);
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_special_column_catalog;
    }

    /**
     * A null refresh layout, together with isOpenRefresh and isLoadMore returning false, leaves
     * the onRefresh and onLoadMore handlers below empty.
     */
    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected void initView(View view) {
        initAdapter();
        if (getActivity() instanceof SpecialColumnAudioAndDetailActivity) {
        } else if (getActivity() instanceof SpecialColumnVideoActivity) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    private void initAdapter() {
        mNetPicUtil = new NetPicUtil();
        (adapter = new SignleItemTypeAdapter<SpecialColumnDetailBean.CatalogBean>(getActivity(), R.layout.item_specialcolumn_catalog, catalogBeanList) {
            @Override
            protected void convert(ViewHolder holder, SpecialColumnDetailBean.CatalogBean bean, int position) {
                // Only type 1 is labelled video; every other value is shown as audio.
                holder.setText(R.id.tv_item_specialcolumn_catalog_type, bean.getType() == 1 ? "视频" : "音频");
                holder.setText(R.id.tv_specialcolumn_catalog_title, bean.getName());
                holder.setText(R.id.tv_item_specialcolumn_catalog_study, "已学习" + bean.getStudyProcess() + "%");
                holder.setText(R.id.tv_item_specialcolumn_catalog_num, bean.getReadCount() + "");
                // An empty or null length is displayed as "00:00".
                if (TextUtils.isEmpty(bean.getLength())) {
                    holder.setText(R.id.tv_item_specialcolumn_catalog_time, "00:00");
                } else {
                    holder.setText(R.id.tv_item_specialcolumn_catalog_time, bean.getLength());
                }//判断当前播放状态
                // The pause icon appears only while the player is playing and its audio id equals
                // the row's course id as text; for example, course id 42 matches audio id "42".
                // Every other row shows the play icon.
                if (MultiPlayer.getInstance().isPlaying()) {
                    if (MultiPlayer.getInstance().getAudioId().equals(String.valueOf(bean.getCourseId()))) {
                        //正在播放当前课程，显示暂停图标
                        holder.setBackground(R.id.iv_play_state, getResources().getDrawable(R.mipmap.ic_specialcolumn_pause));
                    } else {
                        //否则显示播放图标
                        holder.setBackground(R.id.iv_play_state, getResources().getDrawable(R.mipmap.ic_specialcolumn_play));
                    }
                } else {
                    //否则显示播放图标
                     holder.setBackground(R.id.iv_play_state, getResources().getDrawable(R.mipmap.ic_specialcolumn_play));

                }


            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows exist only after onSuccess has set detailBean, so it is non-null here.
                // Opening is allowed if the column is paid, its sale type is 1, or this entry's
                // is_attempt is nonzero; otherwise a toast is shown.
                if (detailBean.getIsPay() == 1 || detailBean.getSaleType() == 1 || catalogBeanList.get(position).getIs_attempt() != 0) {
                    if (type == 0) {
                        Bundle bundle = new Bundle();
                        // Video entries pass the column id as cate_id plus course_id, while audio
                        // entries pass the course id as id and set isAudio.
                        if (catalogBeanList.get(position).getType() == 1) {//video
                            bundle.putString("cate_id", id);
                            bundle.putString("course_id", catalogBeanList.get(position).getCourseId() + "");
                            jumpActivity(SpecialColumnVideoActivity.class, bundle, false);
                        } else { //audio
                            bundle.putString("id", catalogBeanList.get(position).getCourseId() + "");
                            bundle.putBoolean("isAudio", true);
                            jumpActivity(SpecialColumnAudioAndDetailActivity.class, bundle, false);
                        }


                    } else {
                        //这里需要通知播放器,设置播放音频url
                        specialCatalogPosition.getCatalogPosition(catalogBeanList.get(position));


                    }
                } else {
                    show("你还未领取或购买！");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_specialcolumn_catalog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rec_specialcolumn_catalog.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on return so play icons reflect any change in player state made while
        // this fragment was hidden.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets the host redraw the play icons when playback changes; it does nothing if called before
     * initView has built the adapter.
     */
    public void updatePlayState() {
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object data) {
        detailBean = (SpecialColumnDetailBean) data;
        // Clearing before addAll replaces the old rows instead of appending duplicates.
        catalogBeanList.clear();
        catalogBeanList.addAll(detailBean.getCatalog());
        // Freshly loaded data arrives in server order, so an earlier reversal has to be applied
        // again.
        if (mSort == 1) {
            Collections.reverse(catalogBeanList);

        }
        if (isPay == 0) {
            calcMarginTop();//会控制解锁view的显示隐藏
        } else {
            //解锁view不用显示
            layout_specialcolumn_unlock.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts entries with is_attempt 1 or is_pay 1 in detailBean's catalog, which stays in server
     * order, and places the banner below that many rows at 100dp per row. For example, with 5
     * entries of which 2 qualify, the margin becomes 200dp and the banner is visible. With 0
     * qualifying, the banner is visible and keeps its lazyLoad margin. With all 5 qualifying, it
     * is hidden.
     */
    private void calcMarginTop() {
        List<SpecialColumnDetailBean.CatalogBean> catalog = detailBean.getCatalog();
        //统计可试听或已购买的课程数，解锁view放在这些课程下方

        int size = catalog.size();
        for (SpecialColumnDetailBean.CatalogBean catalogBean : catalog) {
            if (catalogBean.getIs_attempt() == 1 || catalogBean.getIs_pay() == 1) {
            } else {
                size--;
            }
        }
        if (size <= 0) {
            layout_specialcolumn_unlock.setVisibility(View.VISIBLE);
        } else if (size >= catalog.size()) {
            layout_specialcolumn_unlock.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_specialcolumn_unlock.getLayoutParams();
            params.topMargin = UIUtil.Dp2Px(MyApplication.getContext(), 100.0F) * size;
            layout_specialcolumn_unlock.setLayoutParams(params);
            layout_specialcolumn_unlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call reverses the current list whatever sort is, so callers toggle by calling once per
     * change; sort itself only affects the next onSuccess.
     */
    public void reversePlayList(int sort) {
        mSort = sort;
        if (catalogBeanList != null) {
            Collections.reverse(catalogBeanList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
