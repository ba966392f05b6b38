/*
 * Lists a user's orders page by page so they can apply for an invoice: they filter by invoiced
 * state, order type and a date range, tick invoicable rows to build a running total, and move on
 * to a detail screen. The filter fields is_invoice, type, start_time and end_time feed
 * requtestData, whose reply comes back through onSuccess into dataList and the row adapter. The
 * selection state lives in three places that the click handler keeps in step: each row's checked
 * flag, checkedLists and the money string. onSuccess on a refresh clears all three, and onResume
 * clears them on every resume. initView must build the adapter and the popup before any reply
 * arrives, because onSuccess and onResume call adapter directly.
 */
package cn.tellazo.hdzx.activity.my.invoice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.picker.DatePicker;
import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.InvoiceListBean;
import cn.tellazo.hdzx.view.MyPopupWindow;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class InvoiceActivity extends BaseRefreshActivity {

    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.navFrame)
    RelativeLayout navFrame;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;

    @ViewInject(R.id.tv_invoice_canopen)
    TextView tv_invoice_canopen;
    @ViewInject(R.id.tv_invoice_money)
    TextView tv_invoice_money;

    @ViewInject(R.id.refresh_invioce_list)
    SmartRefreshLayout refresh_invioce_list;
    @ViewInject(R.id.rec_invioce)
    RecyclerView rec_invioce;
    @ViewInject(R.id.layout_empty)
    LinearLayout layout_empty;
    /**
     * Row adapter bound to dataList itself, so the handlers change that list and then call a
     * notify method to redraw.
     */
    private SignleItemTypeAdapter<InvoiceListBean.DataBean> adapter;
    private List<InvoiceListBean.DataBean> dataList = new ArrayList<>();

    /**
     * Adapter for the two-entry popup menu built from dataListSort; its selected position decides
     * is_invoice.
     */
    private SignleItemTypeAdapter<String> adapterPopup;
    private List<String> dataListSort = new ArrayList<>();
    private MyPopupWindow bubblePopupWindow;
    /**
     * Found inside the inflated popup layout rather than by ViewInject, because it is not part of
     * the activity's own view tree.
     */
    RecyclerView rec_onlineclass_detail_sort;
    /**
     * Holds the new checked state of the most recently clicked row; the click handler writes it
     * and then copies it into that row's bean.
     */
    boolean isChecked = false;
    /**
     * Running total of the ticked rows, kept as a decimal string so BigDecimal sums stay exact.
     * For example, "0.0" plus "12.50" gives "12.50". It is reset to "0.0" on every resume and on a
     * refresh that returns a list.
     */
    String money="0.0";
    @ViewInject(R.id.linear_invoice_price)
    LinearLayout linear_invoice_price;


    @Override
    protected RefreshLayout getRefreshLayout() {
        return refresh_invioce_list;
    }


    String type="1";//1:vip 2:直播课
    String is_invoice="0";//是否已开票 0表示否 1表示是
    /**
     * Empty until a date is picked in the filter dialog; OnCance sets both dates back to empty.
     */
    String start_time = "";
    String end_time = "";

    @Override
    protected void initView() {
        navFrame.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarTitle.setText("开票申请");
        dataListSort.add("可开票订单");
        dataListSort.add("已开票订单");
        initAdapter();
        initPopuptWindow();
    }



    @Override
    protected void initData() {
        // Setting isRefresh here makes the first reply replace the list rather than append to it.
        isRefresh=true;
        requtestData(is_invoice,type,start_time,end_time,page+"");
    }

    /**
     * The screen argument becomes is_invoice and sort becomes type, so callers pass is_invoice
     * first and type second.
     */
    private void requtestData(String screen, String sort, String start_time, String end_time,String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type",sort);
        map.put("is_invoice",screen);
        map.put("start_time",start_time);
        map.put("end_time",end_time);
        // Fixed page size of 15 rows; page is sent as whatever the inherited page field holds when
        // this is called.
        map.put("page_size",15+"");
        map.put("page",page);
        // requestType is set before sending so onSuccess can tell that the reply belongs to this
        // list request.
        requestType = Constant.API_SpecialColumn_Invoice_List;
        sendRequestPost(InvoiceListBean.class, Constant.API_SpecialColumn_Invoice_List, map);

    }

    InvoiceListBean invoiceListBean;
    @Override
    public void onSuccess(Object data) {
        // Only list replies are handled; a reply for any other request type is ignored here.
        if (Constant.API_SpecialColumn_Invoice_List.equals(requestType)) {
            invoiceListBean = (InvoiceListBean) data;
            if(invoiceListBean!=null){
                 // A non-empty page always makes the list visible, and a refresh also drops the
                 // old rows, the selection and the total before the new rows are appended. For
                 // example, refreshing with two rows ticked worth 10 and 5 sets money back to
                 // "0.0" and the total label to "¥0.0".
                 if(invoiceListBean.getData().size()>0){
                     layout_empty.setVisibility(View.GONE);
                     rec_invioce.setVisibility(View.VISIBLE);
                     if (isRefresh) {
                         dataList.clear();
                         checkedLists.clear();
                         refresh_invioce_list.finishRefresh();
                         money="0.0";
                         tv_invoice_money.setText("¥"+money);
                     }
                     dataList.addAll(invoiceListBean.getData());
                     refresh_invioce_list.finishLoadMore();
                 }else{
                     if(isRefresh){
                         dataList.clear();
                         checkedLists.clear();
                         money="0.0";
                         tv_invoice_money.setText("¥"+money);
                         layout_empty.setVisibility(View.VISIBLE);
                         rec_invioce.setVisibility(View.GONE);
                     }
                     refresh_invioce_list.finishLoadMoreWithNoMoreData();
                 }
                adapter.notifyDataSetChanged();
            }else{
                if (isRefresh) {
                    dataList.clear();
                    layout_empty.setVisibility(View.VISIBLE);
                    rec_invioce.setVisibility(View.GONE);
                    refresh_invioce_list.finishLoadMoreWithNoMoreData();
                }


            }


        }
    }

    /**
     * Refresh and load-more send the same request; only the inherited page and isRefresh values
     * tell the two apart, and this class does not change them here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requtestData(is_invoice,type,start_time,end_time,page+"");
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requtestData(is_invoice,type,start_time,end_time,page+"");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isOpenRefresh() {
        return true;
    }

    private void initAdapter() {
        (adapter = new SignleItemTypeAdapter<InvoiceListBean.DataBean>(this, R.layout.item_invoice, dataList) {


            @Override
            protected void convert(ViewHolder holder, InvoiceListBean.DataBean dataBean, int position) {
                if("0".equals(is_invoice)){
                holder.setVisible(R.id.iv_item_invoice,true);
                ImageView iv_item_invoice = (ImageView) holder.getView(R.id.iv_item_invoice);
                // The image follows the bean's checked flag, so a recycled view always redraws
                // from the data and not from its old state.
                if(dataBean.isChecked()){
                    iv_item_invoice.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_select));
                }else{
                    iv_item_invoice.setBackground(getResources().getDrawable(R.mipmap.ic_invoice_unselect));
                }
                holder.setVisible(R.id.tv_invoice_tag,false);
                }else{
                    holder.setVisible(R.id.tv_invoice_tag,true);
                    holder.setVisible(R.id.iv_item_invoice,false);
                }
                holder.setText(R.id.tv_item_invoice_title, dataBean.getApp_type());
                holder.setText(R.id.tv_item_invoice_time, dataBean.getInvoiceCreateTime());
                holder.setText(R.id.tv_item_invoice_price, dataBean.getInvoiceMoney() + "元");

                // The course name line is shown only when the bean has one, otherwise it is hidden
                // so recycled rows lose any earlier text.
                if(!TextUtils.isEmpty(dataBean.getCourse_name())){
                    holder.setText(R.id.tv_course_name,"课程名:"+dataBean.getCourse_name());
                    holder.setVisible(R.id.tv_course_name,true);
                }else{
                    holder.setVisible(R.id.tv_course_name,false);
                }

            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks only toggle selection in the invoicable view; in the invoiced view they
                // do nothing.
                if("0".equals(is_invoice)){
                isChecked = !dataList.get(position).isChecked();
                dataList.get(position).setChecked(isChecked);
                adapter.setPosition(position);
                adapter.notifyItemChanged(position);
                // The total is rebuilt from the money string with BigDecimal so amounts add
                // without rounding. For example, "0.0" plus a row of "12.50" gives "12.50", and
                // unticking that row gives "0.00".
                BigDecimal bigDecimal = new BigDecimal(money);
                InvoiceListBean.DataBean dataBean = dataList.get(position);
                // Keep the selected total in step with the checked items
                if(dataBean.isChecked()){
                    checkedLists.add(dataBean);
                       bigDecimal= bigDecimal.add(new BigDecimal(dataList.get(position).getInvoiceMoney()));
                    }else{
                    // The contains check keeps the remove from being attempted for a bean that is
                    // not in the list.
                    if(checkedLists.contains(dataBean)){
                        checkedLists.remove(dataBean);
                    }
                       bigDecimal= bigDecimal.subtract(new BigDecimal(dataList.get(position).getInvoiceMoney()));
                }
               // money is written back as a plain string so the next click, the next button and
               // the bundle all read the same exact value.
               money=bigDecimal.toPlainString();
                tv_invoice_money.setText("¥"+bigDecimal.toPlainString());
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_invioce.setLayoutManager(new LinearLayoutManager(this));
        rec_invioce.setAdapter(adapter);






    }



    private void initPopuptWindow() {

        // The popup is sized to the whole display, so its root view covers the screen and a tap
        // outside the menu lands on it.
        final int width = getWindowManager().getDefaultDisplay().getWidth();
        final int height = getWindowManager().getDefaultDisplay().getHeight();
        View view = View.inflate(this, R.layout.layout_bubble_sortorallclass, null);
        bubblePopupWindow = new MyPopupWindow(view, width, height);
        bubblePopupWindow.getWidth();
        bubblePopupWindow.getHeight();
        // A transparent background, together with the outside-touchable and focusable settings
        // below, lets a tap outside the popup close it.
        bubblePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        bubblePopupWindow.setOutsideTouchable(true);
        bubblePopupWindow.setFocusable(true);

        rec_onlineclass_detail_sort = view.findViewById(R.id.rec_onlineclass_detail_sort);
        (adapterPopup = new SignleItemTypeAdapter<String>(InvoiceActivity.this, R.layout.item_onlineclass_detail_sortorallcalss, dataListSort) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_item_onlineclass_detail_sortorallcalss = (TextView) holder.getView(R.id.tv_item_onlineclass_detail_sortorallcalss);
                ImageView iv_item_onlineclass_detail_sortorallcalss = (ImageView) holder.getView(R.id.iv_item_onlineclass_detail_sortorallcalss);
                iv_item_onlineclass_detail_sortorallcalss.setVisibility(View.GONE);
                tv_item_onlineclass_detail_sortorallcalss.setText(s);

                // The selected entry is drawn in the highlight color and its text is copied into
                // the filter label, so the label follows the popup whenever the menu is redrawn.
                if (adapterPopup.getPosition() == position) {
                    tv_item_onlineclass_detail_sortorallcalss.setTextColor(Color.parseColor("#CEA87B"));
                    tv_invoice_canopen.setText(s);
                } else {
                    tv_item_onlineclass_detail_sortorallcalss.setTextColor(Color.parseColor("#666666"));
                }


            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                adapterPopup.setPosition(position);
                adapterPopup.notifyDataSetChanged();
                tv_invoice_canopen.setText(dataListSort.get(position));

                // Entry 0 means invoicable orders and shows the total bar; entry 1 means invoiced
                // orders and hides it, because nothing can be ticked there.
                if(position==0){
                    is_invoice = "0";
                    linear_invoice_price.setVisibility(View.VISIBLE);
                }else{
                    is_invoice = "1";
                    linear_invoice_price.setVisibility(View.GONE);
                }

                bubblePopupWindow.dismiss();
                 // The menu closes first, then autoRefresh reloads the list with the new
                 // is_invoice value.
                 refresh_invioce_list.autoRefresh();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rec_onlineclass_detail_sort.setLayoutManager(new LinearLayoutManager(this));
        rec_onlineclass_detail_sort.setAdapter(adapterPopup);

        // Taps on the full-screen root outside the menu list close the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubblePopupWindow.dismiss();
            }
        });
        // On close the filter label goes back to the gray text color.
        bubblePopupWindow.setOnDismissListener(() -> tv_invoice_canopen.setTextColor(Color.parseColor("#666666")));
    }

    @OnClick({R.id.backBtn, R.id.tv_invoice_canopen, R.id.tv_invoice_screen,R.id.btn_invoice_next})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.tv_invoice_canopen:
                // Dropped down below the filter label with no horizontal offset and a 10dp
                // vertical gap.
                bubblePopupWindow.showAsDropDown(tv_invoice_canopen, UIUtil.Dp2Px(this, 0), UIUtil.Dp2Px(this, 10));
                break;
            case R.id.tv_invoice_screen:
                // The dialog is opened with the current dates and a flag that is true when type is
                // "1", so it can show the last chosen filters.
                PopupDialogUtil.showInvoiceDialog(this, new PopupDialogUtil.OnInvoiceClick() {

                    @Override
                    public void OnStartDate(View view, TextView tv_invoice_start_date, TextView tv_invoice_end_date) {
                        // The start picker opens at the end date already picked, or at today if
                        // none. Calendar.MONTH is zero-based, so month index 2 is written as 3,
                        // with no zero padding.
                        Calendar cal = Calendar.getInstance();
                        String initDate = "";
                        String text = tv_invoice_end_date.getText().toString();
                        if (TextUtils.isEmpty(text)) {
                            initDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                        } else {
                            initDate = text;
                        }
                        DatePicker picker = DialogUtils.showDatePicker(InvoiceActivity.this, null, initDate);
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                String s = year + "-" + month + "-" + day;
                                tv_invoice_start_date.setText(s);
                                // Only start_time is stored here; the list is not reloaded until
                                // OnOk runs.
                                start_time=s;
                            }
                        });


                    }

                    @Override
                    public void OnEndDate(View view, TextView tv_invoice_start_date, TextView tv_invoice_end_date) {
                        // The end picker opens at the start date already picked, or at today if
                        // none, built the same way as in OnStartDate.
                        Calendar cal = Calendar.getInstance();
                        String initDate = "";
                        String text = tv_invoice_start_date.getText().toString();
                        if (TextUtils.isEmpty(text)) {
                            initDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                        } else {
                            initDate = text;
                        }
                        DatePicker picker = DialogUtils.showDatePicker(InvoiceActivity.this, initDate, null);
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                String s = year + "-" + month + "-" + day;
                                tv_invoice_end_date.setText(s);
                                end_time=s;
                            }
                        });

                    }

                    @Override
                    public void OnVIP(View view, TextView tv_invoice_vip, TextView tv_invoice_onlineclass) {

                        // The chosen type button gets the highlight color and border while the
                        // other is grayed; type "1" is stored but not sent until OnOk.
                        tv_invoice_vip.setTextColor(getResources().getColor(R.color.colorC98D2E));
                        tv_invoice_vip.setBackground(getResources().getDrawable(R.drawable.radius5_color_c98d2e_border));
                        tv_invoice_onlineclass.setTextColor(getResources().getColor(R.color.color999999));
                        tv_invoice_onlineclass.setBackground(getResources().getDrawable(R.drawable.radius5_color_f7f7f7_bg));
                        type="1";
                    }

                    @Override
                    public void OnOnlineClass(View view, TextView tv_invoice_vip, TextView tv_invoice_onlineclass) {

                        // Same as OnVIP with the roles swapped, storing type "2".
                        tv_invoice_onlineclass.setTextColor(getResources().getColor(R.color.colorC98D2E));
                        tv_invoice_onlineclass.setBackground(getResources().getDrawable(R.drawable.radius5_color_c98d2e_border));
                        tv_invoice_vip.setTextColor(getResources().getColor(R.color.color999999));
                        tv_invoice_vip.setBackground(getResources().getDrawable(R.drawable.radius5_color_f7f7f7_bg));
                        type="2";
                    }

                    @Override
                    public void OnCance(View view) {
                         // Cancel sets every filter back to its default, points the popup back at
                         // entry 0 with the total bar shown, and reloads through autoRefresh.
                         type="1";
                         end_time="";
                         start_time="";
                         is_invoice="0";
                         linear_invoice_price.setVisibility(View.VISIBLE);
                         adapterPopup.setPosition(0);
                         adapterPopup.notifyDataSetChanged();
                         tv_invoice_canopen.setText(dataListSort.get(0));
                         refresh_invioce_list.autoRefresh();
                    }

                    @Override
                    public void OnOk(View view) {
                        // OK reloads as a refresh, from page 1, using whatever filters the dialog set.
                        page=1;
                        isRefresh=true;
                        // resetNoMoreData lets load-more run again after an earlier empty page had
                        // stopped it.
                        refresh_invioce_list.resetNoMoreData();
                        requtestData(is_invoice,type,start_time,end_time,page+"");
                    }
                },start_time,end_time,"1".equals(type));
                break;
            case R.id.btn_invoice_next:
                // Going on needs a total strictly above zero; compareTo returns 1 only then. For
                // example, after ticking and unticking a row money is "0.00", which compares equal
                // to zero, so a toast is shown.
                BigDecimal bigDecimal = new BigDecimal(money);
                if(bigDecimal.compareTo(BigDecimal.ZERO)==1){
                    Bundle bundle = new Bundle();
                    bundle.putString("money",money);
                    // The cast works because checkedLists is an ArrayList, which is Serializable.
                    bundle.putSerializable("beanList", (Serializable) checkedLists);
                    // Request code 100 is the one onActivityResult checks for when the detail
                    // screen returns.
                    jumpActivityForResult(InvoiceDetailActivity.class,bundle,100,false);
                }else{
                    show("请选择发票");
                }

                break;

        }
    }
    /**
     * Beans ticked in the current list, in click order; it is sent with the total to the detail
     * screen.
     */
    private List<InvoiceListBean.DataBean> checkedLists=new ArrayList<>();
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the return from the detail screen, unticks all rows and sets the
        // total to zero, so the total always starts from nothing.
        for (InvoiceListBean.DataBean bean : dataList) {
            bean.setChecked(false);
        }
        checkedLists.clear();
        money="0.0";
        tv_invoice_money.setText("¥"+money);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the detail screen returns OK, the current query is re-run from page 1 so the
        // invoiced orders drop out of the invoicable view.
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns OK, the current query is re-run from page 1 so the
        // invoiced orders drop out of the invoicable view.
        if(requestCode==100&&resultCode==RESULT_OK){
            // The selection has already been cleared by onResume; clearing checkedLists again
            // keeps it empty while the new page loads.
            checkedLists.clear();
            page=1;
            isRefresh=true;
            refresh_invioce_list.resetNoMoreData();
            requtestData(is_invoice,type,start_time,end_time,page+"");
        }
    }
}
