/*
 * Shows a paged, filterable list of column courses. A search box, a sort drop-down and a
 * course-type drop-down all write to the same filter fields, and each change asks requestParam for
 * page 1, which posts the filters to the course-list endpoint. Replies arrive in onSuccess, which
 * replaces or appends rows in dataBeanList, the list behind the main adapter, and switches between
 * the list and the empty view. One popup with one adapter serves both drop-downs;
 * typeSortOrAllclass records which one is open and must be set before that adapter redraws.
 * Pull-to-refresh and load-more resend the current filters with the inherited page counter.
 */
package cn.tellazo.hdzx.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.model.OnlineClassMoreBean;
import cn.tellazo.hdzx.view.MyPopupWindow;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlineClaseMoreActivity extends BaseRefreshActivity{

    @ViewInject(value = R.id.backBtn)
    ImageView backBtn;
    @ViewInject(value = R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(value = R.id.titleBarRightIcon)
    ImageView titleBarRightIcon;
    @ViewInject(value = R.id.navFrame)
    RelativeLayout navFrame;
    @ViewInject(value = R.id.layout_onlineclass_detail_search)
    LinearLayout layout_onlineclass_detail_search;//搜索
    @ViewInject(value = R.id.edt_onlineclass_search)
    EditText edt_onlineclass_search;
    @ViewInject(value = R.id.tv_onlineclass_detail_compranking)
    TextView tv_onlineclass_detail_compranking;//排序
    @ViewInject(value = R.id.iv_onlineclass_detail_compranking)
    ImageView iv_onlineclass_detail_compranking;//排序
    @ViewInject(value = R.id.tv_onlineclass_detail_allcalss)
    TextView tv_onlineclass_detail_allcalss;//课程类型
    @ViewInject(value = R.id.iv_onlineclass_detail_allcalss)
    ImageView iv_onlineclass_detail_allcalss;//课程类型
    @ViewInject(value = R.id.rec_onlineclass_detail)
    RecyclerView rec_onlineclass_detail;
    /**
     * Not injected, because this list lives in the popup's inflated layout rather than the
     * activity layout; initPopuptWindow looks it up from that view.
     */
    RecyclerView rec_onlineclass_detail_sort;
    @ViewInject(value = R.id.refresh_online_calss_more)
    SmartRefreshLayout refresh_online_calss_more;
    @ViewInject(value = R.id.emptyView)
    LinearLayout emptyView;
    /**
     * A single popup is reused for both the sort and the course-type choices; only its adapter's
     * data changes between them.
     */
    private MyPopupWindow bubblePopupWindow;
    private SignleItemTypeAdapter<OnlineClassMoreBean.DataBean> adapter;
    /**
     * Shared by both drop-downs; it keeps a separate selected index for each (getPositionSort,
     * getPositionAllClass), so switching lists keeps both highlights.
     */
    private SignleItemTypeAdapter<String> adapterSortOrAllClass;
    /**
     * Set by showBubble before the popup opens; convert and the row click handler read it to
     * decide which list and which selected index apply.
     */
    private String typeSortOrAllclass;//sort综合排序，allclass课程类型
    private List<String> dataListSort=new ArrayList<>();//综合排序数据列表
    private List<String> dataListAllClass=new ArrayList<>();//全部课程数据列表
    /**
     * Backs the main adapter. It is only cleared and refilled in place, and
     * adapter.notifyDataSetChanged then redraws it.
     */
    List<OnlineClassMoreBean.DataBean> dataBeanList=new ArrayList<>();
    OnlineClassMoreBean onlineClassMoreBean;
    /**
     * searchKey is sent only while this is true; clearing the box sets it false but leaves
     * searchKey holding the last keyword.
     */
    boolean isSearch=false;//是否执行了搜索操作
    private String type;//1是涵德专栏,其他是星级专栏
    String searchKey="";
    /**
     * Empty means default order; otherwise price_desc, price_asc or sale_desc, chosen in the sort
     * drop-down.
     */
    String order_type="";
    /**
     * Empty means all types, "1" video, "2" audio.
     */
    String course_type="";
    @Override
    protected RefreshLayout getRefreshLayout() {
        return refresh_online_calss_more;
    }

    @Override
    protected boolean isOpenRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_online_clase_detail;
    }

    @Override
    protected void initView() {
        // If the intent has no extras, type stays null and the title is not set here.
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            type=extras.getString("type");
            if("1".equals(type)){
                titleBarTitle.setText("涵德专栏");
            }else{
                titleBarTitle.setText("星级专栏");
            }

        }
        navFrame.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarTitle.setTextColor(getResources().getColor(R.color.black));
        // Must run here, before any header tap, because showBubble and the row highlight use
        // adapterSortOrAllClass, which this creates.
        initPopuptWindow();//初始化PopupWindow
        initAdapter();
        edt_onlineclass_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke clears the list and requests page 1, so paging starts over. An
                // emptied box drops the keyword entirely instead of searching for an empty string.
                dataBeanList.clear();
                page = 1;
                refresh_online_calss_more.resetNoMoreData();
                if(s.length()>0){//有关键词时按关键词搜索
                    isSearch=true;
                    searchKey=s.toString();
                    requestParam(type,1,searchKey,order_type,course_type);
                }else{//输入框清空后取消搜索
                    isSearch=false;
                    requestParam(type,1,"",order_type,course_type);
                }
            }
        });
    }
    @Override
    protected void initData() {
        // These labels are also the case labels in the popup's click switch. Changing a label's
        // text means changing the matching case too, or tapping that row will no longer set a
        // filter.
        dataListSort.add("综合排序");
        dataListSort.add("价格降序");
        dataListSort.add("价格升序");
        dataListSort.add("销量降序");
        dataListAllClass.add("所有课程");
        dataListAllClass.add("视频课程");
        dataListAllClass.add("音频课程");
        // First load, with every filter still empty because nothing has been chosen yet.
        requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
    }
    private void showBubble(String type) {
        // 显示在控件的下面
        typeSortOrAllclass=type;
        // The field is set before setNewData so the rebind reads the right selected index; the
        // popup opens 10 dp below the tapped header label.
        if("sort".equals(type)){
            adapterSortOrAllClass.setNewData(dataListSort);
            bubblePopupWindow.showAsDropDown(tv_onlineclass_detail_compranking, UIUtil.Dp2Px(this, 0), UIUtil.Dp2Px(this, 10));
        }else{
            adapterSortOrAllClass.setNewData(dataListAllClass);
            bubblePopupWindow.showAsDropDown(tv_onlineclass_detail_allcalss, UIUtil.Dp2Px(this, 0), UIUtil.Dp2Px(this, 10));
        }
    }
    private void initPopuptWindow() {
        // The popup covers the whole screen; the click handler on bubbleLayout below makes a tap
        // anywhere outside the list close it.
        final int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        final int  screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        View bubbleLayout = View.inflate(this, R.layout.layout_bubble_sortorallclass, null);
        bubblePopupWindow = new MyPopupWindow(bubbleLayout, screenWidth, screenHeight);

        Log.i("jiba","mPopupWindowWidth=="+bubblePopupWindow.getWidth()+",mPopupWindowHeight=="+bubblePopupWindow.getHeight());
        Log.i("jiba","mScreenWidth=="+screenWidth+",mScreenHeight=="+screenHeight);

        // 透明背景
        bubblePopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 设置允许在外点击消除
        bubblePopupWindow.setOutsideTouchable(true);

        // 设置获取焦点,得不到焦点点击其他区域窗口不会消失
        bubblePopupWindow.setFocusable(true);
        rec_onlineclass_detail_sort=bubbleLayout.findViewById(R.id.rec_onlineclass_detail_sort);
        (adapterSortOrAllClass=new SignleItemTypeAdapter<String>(this,R.layout.item_onlineclass_detail_sortorallcalss,dataListSort) {
            @Override
            protected void convert(ViewHolder holder, String bean, int position) {
                TextView textView=holder.getView(R.id.tv_item_onlineclass_detail_sortorallcalss);
                ImageView imageView=holder.getView(R.id.iv_item_onlineclass_detail_sortorallcalss);
                textView.setText(bean);
                // Example: with typeSortOrAllclass "sort" and selected sort index 1, row 1 turns
                // gold with its icon shown and the header label reads 价格降序, while the other rows
                // are grey with no icon.
                if("sort".equals(typeSortOrAllclass)){
                    if(adapterSortOrAllClass.getPositionSort()==position){
                        textView.setTextColor(Color.parseColor("#CEA87B"));
                        imageView.setVisibility(View.VISIBLE);
                        tv_onlineclass_detail_compranking.setText(bean);
                    }else{
                        textView.setTextColor(Color.parseColor("#666666"));
                        imageView.setVisibility(View.GONE);
                    }
                }else{
                    if(adapterSortOrAllClass.getPositionAllClass()==position){
                        textView.setTextColor(Color.parseColor("#CEA87B"));
                        imageView.setVisibility(View.VISIBLE);
                        tv_onlineclass_detail_allcalss.setText(bean);
                    }else{
                        textView.setTextColor(Color.parseColor("#666666"));
                        imageView.setVisibility(View.GONE);
                    }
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
                // The new index is stored first so that the notifyDataSetChanged below redraws the
                // highlight on the tapped row. A new sort or type clears the list, so paging starts
                // over at page 1.
                page = 1;
                refresh_online_calss_more.resetNoMoreData();
                // Each case maps a label to the server's order_type: empty for 综合排序, then
                // price_desc, price_asc and sale_desc. It clears the rows and requests page 1 with
                // the current keyword and course type.
                if("sort".equals(typeSortOrAllclass)){//综合排序
                    adapterSortOrAllClass.setPositionSort(position);
                    switch (dataListSort.get(position)){
                        case "综合排序":
                            dataBeanList.clear();
                            order_type="";
                            requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
                            tv_onlineclass_detail_compranking.setText(dataListSort.get(position));
                            break;
                        case "价格降序":
                            dataBeanList.clear();
                            order_type="price_desc";
                            requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
                            tv_onlineclass_detail_compranking.setText(dataListSort.get(position));
                            break;
                        case "价格升序":
                            dataBeanList.clear();
                            order_type="price_asc";
                            requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
                            tv_onlineclass_detail_compranking.setText(dataListSort.get(position));
                            break;
                        case "销量降序":
                            dataBeanList.clear();
                            order_type="sale_desc";
                            requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
                            tv_onlineclass_detail_compranking.setText(dataListSort.get(position));
                            break;
                    }
                }else{//课程类型
                    adapterSortOrAllClass.setPositionAllClass(position);
                    // Maps the labels to course_type: empty, "1" for video, "2" for audio. A label
                    // that matches no case changes only the highlight and the header text.
                    switch (dataListAllClass.get(position)){
                        case "所有课程":
                            dataBeanList.clear();
                            course_type="";
                            requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
                            break;
                        case "视频课程":
                            dataBeanList.clear();
                            course_type="1";
                            requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
                            break;
                        case "音频课程":
                            dataBeanList.clear();
                            course_type="2";
                            requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
                            break;
                    }
                    tv_onlineclass_detail_allcalss.setText(dataListAllClass.get(position));
                }
                // Redraws the popup rows so the new highlight is in place the next time it opens.
                adapterSortOrAllClass.notifyDataSetChanged();
                bubblePopupWindow.dismiss();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_onlineclass_detail_sort.setLayoutManager(new LinearLayoutManager(this));
        rec_onlineclass_detail_sort.setAdapter(adapterSortOrAllClass);
        bubbleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏窗口
                bubblePopupWindow.dismiss();
            }
        });
        // Runs however the popup closes, whether by a row tap or a tap outside the list, so header
        // colours and arrows are reset in one place.
        bubblePopupWindow.setOnDismissListener(() -> {
            //还原文字颜色
            tv_onlineclass_detail_compranking.setTextColor(Color.parseColor("#666666"));
            tv_onlineclass_detail_allcalss.setTextColor(Color.parseColor("#666666"));
            //还原箭头方向
            iv_onlineclass_detail_compranking.setBackground(getResources().getDrawable(R.mipmap.ic_more_down_arrow));
            iv_onlineclass_detail_allcalss.setBackground(getResources().getDrawable(R.mipmap.ic_more_down_arrow));
        });

    }

    private void initAdapter() {
        (adapter=new SignleItemTypeAdapter<OnlineClassMoreBean.DataBean>(this,R.layout.item_onlineclass_detail,dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, OnlineClassMoreBean.DataBean bean, int position) {
                // Course type 1 shows 视频; any other value shows 音频.
                holder.setText(R.id.tv_item_onlineclass_detail_type,bean.getCourseType()==1?"视频":"音频");
                holder.setText(R.id.tv_item_onlineclass_detail_title,bean.getName());
                holder.setText(R.id.tv_item_onlineclass_detail_num,bean.getMemberCount()+"");
                if(bean.getSaleType()==1){//1免费
                    holder.setText(R.id.tv_item_onlineclass_detail_price,"免费");
                }else{
                    // Paid courses show ¥ followed by getPrice's string form.
                    holder.setText(R.id.tv_item_onlineclass_detail_price,"¥"+bean.getPrice());
                }
                // The thumbnail is loaded through the inherited image helper.
                mNetPicUtil.display((ImageView) holder.getView(R.id.iv_item_onlineclass_detail_img),bean.getAppThumbnail());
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
                // A tap that lands after dataBeanList was cleared for a new filter, but before the
                // adapter redraws, can carry a position past the end; this check makes such a tap
                // do nothing.
                if(position<0||position>=dataBeanList.size()){
                    return;
                }
                Bundle bundle=new Bundle();
                // Always opens the detail screen in non-audio mode and passes the course id as a
                // string.
                bundle.putBoolean("isAudio",false);
                bundle.putString("id",dataBeanList.get(position).getId()+"");
                jumpActivity(SpecialColumnAudioAndDetailActivity.class,bundle,false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_onlineclass_detail.setLayoutManager(new LinearLayoutManager(this));
        rec_onlineclass_detail.setAdapter(adapter);
    }
    /**
     * Handles the back button and the two header labels; any other id falls to default and does
     * nothing.
     */
    @OnClick(value = {R.id.backBtn,2131362545,R.id.tv_onlineclass_detail_compranking,
            R.id.tv_onlineclass_detail_allcalss})
    public void clicked(View view){
        switch (view.getId()){
            case R.id.backBtn:
                onBackPressed();
                break;
            // Opening one list points its arrow up and turns its label gold, while resetting the
            // other header, so only one header looks active.
            case R.id.tv_onlineclass_detail_compranking://综合排序
                //设置箭头方向
                iv_onlineclass_detail_compranking.setBackground(getResources().getDrawable(R.mipmap.ic_pullup));
                iv_onlineclass_detail_allcalss.setBackground(getResources().getDrawable(R.mipmap.ic_more_down_arrow));
                //设置文字颜色
                tv_onlineclass_detail_compranking.setTextColor(Color.parseColor("#CEA87B"));
                tv_onlineclass_detail_allcalss.setTextColor(Color.parseColor("#666666"));
                showBubble("sort");
                break;
            case R.id.tv_onlineclass_detail_allcalss://课程类型
                //设置箭头方向
                iv_onlineclass_detail_allcalss.setBackground(getResources().getDrawable(R.mipmap.ic_pullup));
                iv_onlineclass_detail_compranking.setBackground(getResources().getDrawable(R.mipmap.ic_more_down_arrow));

                //设置文字颜色
                tv_onlineclass_detail_allcalss.setTextColor(Color.parseColor("#CEA87B"));
                tv_onlineclass_detail_compranking.setTextColor(Color.parseColor("#666666"));
                showBubble("allclass");
                break;
            default:
                break;
        }
    }
    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
    }

    @Override
    public void onSuccess(Object mData) {
        // Every request here names OnlineClassMoreBean as the reply class, so the reply is cast to
        // it.
        onlineClassMoreBean= (OnlineClassMoreBean) mData;
        if(onlineClassMoreBean.getData().size()>0){
            rec_onlineclass_detail.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // On a refresh the old rows are cleared only once the new page has arrived, so the
            // list is never shown empty while waiting. Any page 1 (a new keyword, sort or type
            // too) replaces the rows, so replies to quick keystrokes do not pile up.
            if(isRefresh||page==1){
                dataBeanList.clear();
                refresh_online_calss_more.finishRefresh();
            }
            dataBeanList.addAll(onlineClassMoreBean.getData());
            refresh_online_calss_more.finishLoadMore();
        }else{
            // A page past the end, e.g. page 4 when total is 25 and page_size is 10, keeps the
            // rows already shown. Only a total of 0 or less switches to the empty view, and either
            // way no more pages are offered.
            if(onlineClassMoreBean.getTotal()<=0){
                rec_onlineclass_detail.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            refresh_online_calss_more.finishLoadMoreWithNoMoreData();
        }
        // Runs on both branches, so rows cleared by a new filter disappear even when the reply is
        // empty.
        adapter.notifyDataSetChanged();

    }

    /**
     * Refresh and load-more both resend the current filters; the page number is whatever the
     * inherited counter holds when the refresh layout calls back.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestParam(type,page,isSearch?searchKey:"",order_type,course_type);
    }

    /**
     * The parameters type and course_type shadow the fields of the same name. An empty string
     * means no filter for keyword, order_type and course_type; page_size is fixed at 10. The reply
     * comes back through onSuccess or onError.
     */
    private void requestParam(String type,int page,String keyword,String sort,String course_type){
        HashMap<String,String> map=new HashMap<>();
        map.put("type",type);//1是涵德专栏,其他是星级专栏
        map.put("keyword",keyword);//搜索关键词
        map.put("order_type",sort);//排序方式，price_asc:价格升序；price_desc:价格降序；sale_desc:销量降序
        map.put("course_type",course_type);//课程类型，1:视频课程；2:音频课程
        map.put("page",page+"");
        map.put("page_size","10");
        sendRequestPost(OnlineClassMoreBean.class, Constant.API_OnlineClassMORE_LIST,map);
    }
}
