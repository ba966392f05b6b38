/*
 * Shows a paged list of the user's online courses in one of three modes, chosen by the "type"
 * argument: 1 shows purchased courses with an expiry date, 2 shows saved courses with a price and
 * an unavailable marker, and 3 shows courses bought as gifts with their give status. getData sends
 * a page request built from pageNum and pageSize. onSuccess either appends to or replaces
 * dataBeanList, which the adapter reads directly. A give runs from the row's button through
 * GiveRemarkDialog and the share popup to a give request. Its reply is shared to WeChat and sets
 * isGiveOther, so onResume reloads page one. Tapping a row requests the column detail and opens
 * SpecialColumnAudioAndDetailActivity when that reply arrives.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.dialog.GiveRemarkDialog;
import cn.tellazo.base.utils.DateUtil;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.model.MyClassBean;
import cn.tellazo.hdzx.model.MyClassDataBean;
import cn.tellazo.hdzx.model.SpecialColumnDetailBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.norvelix.android.base.fragment.BaseRefreshFragment;
import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyOnlineClassFragment extends BaseRefreshFragment {
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(R.id.tv_empty_tips)
    TextView tv_empty_tips;
    private View rootView;
    /**
     * The endpoint of the list or give request about to be sent. onSuccess picks the handler from
     * the response itself, not from this field.
     */
    private String requestType;
    private SignleItemTypeAdapter<Object> adapter;
    /**
     * Mode from the "type" argument, read in onCreateView before the super call; 1, 2 and 3 choose
     * the empty text, the row details and the endpoint.
     */
    private int types;
    /**
     * Backing list shared with the adapter, whose convert reads rows by position from it, so
     * onSuccess changes it in place instead of replacing it.
     */
    private List<MyClassBean> dataBeanList;
    /**
     * Page number sent as "page", starting at 1. It is reset to 1 on refresh and after a gift,
     * raised on load-more, and lowered again when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private GiveRemarkDialog giveRemarkDialog;
    /**
     * Text entered in the remark dialog, later used as the description of the WeChat share once
     * the give reply arrives.
     */
    private String remarkMsg;

    /**
     * Course whose give button was tapped last; the share popup's WeChat option reads it to build
     * the give request.
     */
    private MyClassBean waitGiveClass;

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isOpenRefresh() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_my_online_class;
    }

    /**
     * The type goes into the arguments bundle, so Android restores it when the fragment is
     * re-created; NewMyCollectionFragment passes 2.
     */
    public static MyOnlineClassFragment newInstance(int type) {
        MyOnlineClassFragment fragment=new MyOnlineClassFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must be built through newInstance; without arguments, getArguments()
        // returns null.
        this.types = getArguments().getInt("type");
        // One dialog serves every row; the row that opens it first records itself in
        // waitGiveClass.
        giveRemarkDialog=new GiveRemarkDialog(getContext());
        giveRemarkDialog.setOnGiveRemarkListener(new GiveRemarkDialog.OnGiveRemarkListener() {
            @Override
            public void onGiveRemark(String remark) {
                remarkMsg=remark;
                // Only the WeChat option acts; the other two callbacks do nothing.
                PopupDialogUtil.showShareDialogUrl(getContext(), new PopupDialogUtil.OnSharePopClick() {
                    @Override
                    public void OnWeChat() {
                        // requestType holds the give endpoint for this post; onSuccess knows the
                        // reply as a give result by its app_share_url.
                        MyOnlineClassFragment.this.requestType = Constant.API_Give_Course;
                        HashMap<String,String> map=new HashMap<>();
                        // The signup id comes from the row that opened the dialog, set before
                        // show().
                        map.put("signup_id",""+waitGiveClass.getSignup_id());
                        sendRequestPost(requestType,map);
                    }

                    @Override
                    public void OnComment() {

                    }

                    @Override
                    public void OnWephoto() {

                    }

                },false,true,false);
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    private void initAdapter() {
        adapter = new SignleItemTypeAdapter<Object>(getActivity(), R.layout.adapter_my_online_class, dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, final Object o, int p) {
                final int position = p;
                // The row reads dataBeanList by position instead of using the item o passed in.
                MyClassBean dataBean = dataBeanList.get(position);
                holder.setText(R.id.tv_title, dataBean.getName());
                ImageView view =  holder.getView(R.id.iv_class_cover);

                mNetPicUtil.display(view,dataBean.getApp_thumbnail());
                // Course type "1" labels the row as video and "2" as audio; any other value hides
                // the label.
                if ("1".equals(dataBean.getCourse_type())) {
                    holder.setVisible(R.id.type, true);
                    holder.setText(R.id.type, "视频");
                } else if ("2".equals(dataBean.getCourse_type())) {
                    holder.setVisible(R.id.type, true);
                    holder.setText(R.id.type, "音频");
                } else {
                    holder.setVisible(R.id.type, false);
                }
                // The status icon is hidden first because rows are recycled; only mode 2 can show
                // it again.
                holder.setVisible(R.id.iv_class_status,false);
                switch (types){
                    case 1:
                        long expire_time = dataBean.getExpire_time();
                        Date date=new Date();
                        // expire_time is in seconds and becomes milliseconds in long arithmetic,
                        // e.g. 86400 becomes 86400000.
                        date.setTime(expire_time*1000);
                        holder.setText(R.id.tv_valid_time,"有效期："+ DateUtil.dateStr(date,"yyyy年MM月dd日"));
                        break;
                    case 2:
                        // Sale type 1 shows a free label; any other value shows "¥" followed by
                        // the price.
                        if(dataBean.getSale_type()==1){
                            holder.setText(R.id.tv_price,"免费");
                        }else{
                            holder.setText(R.id.tv_price,"¥"+dataBean.getPrice());
                        }
                        // Show status 0 marks a saved course as no longer available with the
                        // invalid icon.
                        if(dataBean.getApp_show_status()==0){
                            holder.setImageResource(R.id.iv_class_status,R.mipmap.ic_class_invalid);
                            holder.setVisible(R.id.iv_class_status,true);
                        }
                        break;
                    case 3:
                        // All three give-state labels are hidden before one is chosen, so a
                        // recycled row keeps no label from its previous course.
                        holder.setVisible(R.id.tv_given_away,false);
                        holder.setVisible(R.id.tv_giving_away,false);
                        holder.setVisible(R.id.tv_give_away,false);
                        switch (dataBean.getApp_receive_status()){
                            case 1://已购买未赠送
                                holder.setVisible(R.id.tv_give_away,true);
                                holder.setText(R.id.tv_valid_time,"购买时间："+DateUtil.dateStr(DateUtil.getDate(dataBean.getPay_time()),"yyyy.MM.dd"));
                                holder.setOnClickListener(R.id.tv_give_away, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The click captures this row's bean, which the later give
                                        // request reads.
                                        waitGiveClass=dataBean;
                                        giveRemarkDialog.show();
                                    }
                                });
                                break;
                            case 2://待领取
                                holder.setText(R.id.tv_valid_time,"赠送时间："+DateUtil.dateStr(DateUtil.getDate(dataBean.getGive_time()),"yyyy.MM.dd"));
                                holder.setVisible(R.id.tv_giving_away,true);
                                holder.setOnClickListener(R.id.tv_giving_away, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A gift still waiting to be received can be shared again
                                        // through the same dialog flow.
                                        waitGiveClass=dataBean;
                                        giveRemarkDialog.show();
                                    }
                                });
                                break;
                            case 3://已领取
                                holder.setVisible(R.id.tv_given_away,true);
                                // Received gifts show the receiver and the receive time to the
                                // minute, with no click action.
                                holder.setText(R.id.tv_revice_user,"领取人："+dataBean.getReceive_user());
                                holder.setText(R.id.tv_revice_time,"领取时间："+DateUtil.dateStr(DateUtil.getDate(dataBean.getReceive_time()),"yyyy-MM-dd HH:mm"));
                                holder.setText(R.id.tv_valid_time,"赠送时间："+DateUtil.dateStr(DateUtil.getDate(dataBean.getGive_time()),"yyyy.MM.dd"));
                                break;
                        }
                        break;
                }


            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder viewHolder, View itemView) {

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HashMap<String, String> params = new HashMap<>();
                // cate_id is sent as "id". The reply arrives as a SpecialColumnDetailBean, which
                // makes onSuccess open the detail screen.
                params.put("id", "" + dataBeanList.get(position).getCate_id());
                sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumnDetail_LIST, params);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                int pos = parent.getChildLayoutPosition(view);
                // Only the first row gets a 15dp top gap; the other rows get no extra offset.
                if (pos == 0) {
                    outRect.top = UIUtil.Dp2Px(getContext(), 15);
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
            // Sets the empty-view text per mode; any other type keeps the layout's own text.
            switch (types){
                case 1:
                    tv_empty_tips.setText("暂时未购买线上课程");
                    break;
                case 2:
                    tv_empty_tips.setText("暂时未收藏线上课程");
                    break;
                case 3:
                    tv_empty_tips.setText("暂时未赠送线上课程");

                    break;
            }
            // The list must exist before initAdapter, which hands it to the adapter.
            dataBeanList = new ArrayList<>();
            initAdapter();

    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested; onSuccess appends it because the refresh layout reports
        // loading.
        pageNum++;
        getData();
    }

    // Set after a course was shared as a gift, so the list reloads on return
    private boolean isGiveOther=false;
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 once after a gift share, so the returned list shows the new give status.
        if(isGiveOther){
            isGiveOther=false;
            pageNum = 1;
            getData();
        }
    }

    @Override
    public void onError(String errorCode, String error) {
        // The failed page was never loaded, so the next load-more asks for it again.
        if (refreshLayout.isLoading()) {
            pageNum--;
        }
        super.onError(errorCode, error);
    }

    @Override
    public void onSuccess(Object result) {
        // The response is sent to a handler by its own type and content, not by the current
        // requestType.
        if (result instanceof SpecialColumnDetailBean) {
            SpecialColumnDetailBean bean= (SpecialColumnDetailBean) result;
                Bundle bundle=new Bundle();
                bundle.putString("id",""+bean.getCateId());
                bundle.putBoolean("isAudio",false);
                jumpActivity(SpecialColumnAudioAndDetailActivity.class,bundle,false);
        }else if(JSON.parseObject(result.toString()).containsKey("app_share_url")){
            HashMap map=JSON.parseObject(result.toString(),HashMap.class);
            // Shares the link to a WeChat chat, titled "receive course", with the remark as the
            // description.
            PopupDialogUtil.shareWXUrl(getContext(),SendMessageToWX.Req.WXSceneSession,"领取课程",remarkMsg,(String)map.get("app_share_url"),null);
            // Set so that onResume reloads the list when the user comes back from WeChat.
            isGiveOther=true;
        }
        else{
            // Otherwise the reply is taken as a page of courses.
            MyClassDataBean bean = JSON.parseObject(result.toString(), MyClassDataBean.class);
            LogUtils.e("onSuccess", "" + bean.getData().size());
            // The empty view depends on the reply's total count, not on the size of this page.
            if (bean.getTotal() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // Load-more replies append; any other reply, including the first load and the onResume
            // reload, replaces the list. For example, page 2 holding 10 items after page 1 gives
            // 20 rows.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
                dataBeanList.addAll(bean.getData());
            } else {
                // finishRefresh runs only for a pull refresh, since the first load and reloads
                // start without one.
                if(refreshLayout.isRefreshing()){
                    refreshLayout.finishRefresh();
                }
                dataBeanList.clear();
                dataBeanList.addAll(bean.getData());
            }
            adapter.notifyDataSetChanged();

        }
    }

    private void getData() {

        // Type 1 lists purchases, 2 saved courses, and any other value the gift records.
        switch (types) {
            case 1:
                requestType = Constant.API_MyOnlineClass_Index;
                break;
            case 2:
                requestType = Constant.API_MyOnlineClass_Collection;
                break;
            default:
                requestType = Constant.API_MyOnlineClass_Record;
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + pageNum);
        params.put("page_size", "" + pageSize);
        // Sends page and page_size, e.g. page 3 with 10 per page, to the endpoint now held in
        // requestType.
        sendRequestPost(requestType, params);
    }
}
