/*
 * Shows the user's cloud points balance and a paged history of point changes, with an optional
 * date-range filter. Each load goes through requestData, which posts page, page size and any
 * chosen start and end times. The base class calls back onSuccess, which fills dataList, the list
 * the adapter reads from, and updates the refresh footer. The date dialog writes the startTime and
 * endTime fields. Reset and OK both set page back to 1, set isRefresh and clear the no-more-data
 * flag before requesting again, so the list is rebuilt from the first page.
 */
package cn.tellazo.hdzx.activity.my;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.picker.DatePicker;
import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.CloudIntegralBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CloudIntegralActivity extends BaseRefreshActivity {


    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;

    /**
     * Holds the most recent parsed response; it is replaced on every successful request.
     */
    CloudIntegralBean cloudIntegralBean;

    @ViewInject(R.id.rec_cloud_integral)
    RecyclerView rec_cloud_integral;

    @ViewInject(R.id.tv_cloud_integral_num)
    TextView tv_cloud_integral_num;

    /**
     * The adapter is built on this same list object, so it is changed in place (clear and addAll)
     * and then the adapter is notified, never reassigned.
     */
    List<CloudIntegralBean.ListBean> dataList = new ArrayList<>();

    SignleItemTypeAdapter<CloudIntegralBean.ListBean> adapter;

    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrame;
    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(R.id.refresh_cloud_integral_list)
    SmartRefreshLayout refresh_cloud_integral_list;

    private TimePickerView mPvTime;

    /**
     * The dialog and both date labels are built again on each click of the time label, so these
     * fields always point at the views of the dialog shown last.
     */
    private Dialog mTimeDialog;
    TextView tvStartTime;
    TextView tvEndTime;
    private int mSelectType;
    /**
     * Filter bounds sent to the server, in the form year-month-day plus a time of day; null or
     * empty means no bound. startTime starts as null and endTime as empty, so the first load has
     * no filter.
     */
    private String startTime;
    private String endTime = "";
    @Override
    protected RefreshLayout getRefreshLayout() {
        return refresh_cloud_integral_list;
    }



    @Override
    protected void initView() {
        titleBarTitle.setText("云积分");
        titleBarTitle.setTextColor(getResources().getColor(R.color.white));
        backBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_titlebar_back_white));
        initAdapter();


    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cloud_integral;
    }


    @Override
    protected void initData() {

        // The first load uses the inherited page counter, a page size of 10 and whatever bounds
        // are set.
        requestData(page + "", "10", startTime, endTime);

    }

    /**
     * Builds the POST parameters. A bound is added only when it is not null or empty
     * (TextUtils.isEmpty checks both), so a request with neither bound returns the full history.
     */
    private void requestData(String page, String page_size, String start_time, String end_time) {

        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", page_size);
        if (!TextUtils.isEmpty(start_time)) {
            map.put("start_time", start_time);
        }
        if (!TextUtils.isEmpty(end_time)) {
            map.put("end_time", end_time);
        }
        sendRequestPost(CloudIntegralBean.class, Constant.API_SpecialColumn_CloudIntegral_LSIT, map);
    }

    /**
     * Pull-to-refresh and load-more send the same request. Which page is fetched depends on the
     * page and isRefresh values kept by the base class.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(page + "", "10", startTime, endTime);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestData(page + "", "10", startTime, endTime);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isOpenRefresh() {
        return true;
    }

    @Override
    public void onSuccess(Object data) {
        cloudIntegralBean = (CloudIntegralBean) data;
        // The balance is turned into text by appending an empty string, so a numeric value shows
        // as its digits.
        tv_cloud_integral_num.setText(cloudIntegralBean.getUserInfo().getCloudIntegral() + "");
        // A non-empty page means data. On a refresh the old rows are dropped before the new ones
        // are appended; on load-more the rows are simply added after the existing ones.
        if (cloudIntegralBean.getList().size() > 0) {
            rec_cloud_integral.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (isRefresh) {
                dataList.clear();
                refresh_cloud_integral_list.finishRefresh();
            }
            dataList.addAll(cloudIntegralBean.getList());
            refresh_cloud_integral_list.finishLoadMore();
        } else {

            // An empty page on a refresh means the filtered history has no rows, so the empty view
            // takes the place of the list. An empty page on load-more keeps the rows already
            // shown.
            if (isRefresh) {
                dataList.clear();
                rec_cloud_integral.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            // Once this is called the layout stops offering load-more, which is why reset and OK
            // call resetNoMoreData before requesting again.
            refresh_cloud_integral_list.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();

    }

    private void initAdapter() {

        adapter = new SignleItemTypeAdapter<CloudIntegralBean.ListBean>(this, R.layout.item_cloud_integral, dataList) {

            @Override
            protected void convert(ViewHolder holder, final CloudIntegralBean.ListBean listBean, int position) {
                String tv_title = "";
                String tv_integral_num = "";
                // Picks a row title from the operation type; types 1 to 4 have labels and any
                // other value leaves the title empty.
                switch (listBean.getOperationType()) {
                    case 1:
                        tv_title = "会员缴费";
                        break;
                    case 2:
                        tv_title = "线上课程支付";
                        break;
                    case 3:
                        tv_title = "涵德卡支付";
                        break;
                    case 4:
                        tv_title = " 会员过期清空积分";
                        break;
                }
                // Adds a sign to the amount from the change type: 1 gives "+" and 2 gives "-", so
                // an amount of 50 shows as "+50" or "-50". Any other type shows an empty amount.
                switch (listBean.getChangeType()) {
                    case 1:
                        tv_integral_num = "+" + listBean.getChangedAmount();

                        break;
                    case 2:
                        tv_integral_num = "-" + listBean.getChangedAmount();

                        break;
                }
                holder.setText(R.id.tv_item_cloud_integral_title, tv_title);
                holder.setText(R.id.tv_item_cloud_integral_num, tv_integral_num);
                holder.setText(R.id.tv_item_cloud_integral_time, listBean.getCreatedAt());
            }


            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_cloud_integral.setLayoutManager(new LinearLayoutManager(this));
        rec_cloud_integral.setAdapter(adapter);


    }

    @OnClick({R.id.backBtn, R.id.tv_cloud_integral_time, R.id.tv_cloud_integral_explain})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cloud_integral_time:

                //初始化弹框
                mTimeDialog = new Dialog(this, R.style.NoBgDialog);
                mTimeDialog.setCancelable(true);
                mTimeDialog.setCanceledOnTouchOutside(true);
                mTimeDialog.setContentView(R.layout.dialog_cloud_integral_time);
                // The labels come from the dialog's content view, so they can only be looked up
                // after setContentView.
                tvStartTime = (TextView) mTimeDialog.findViewById(R.id.tv_cloud_integral_startdate);
                tvEndTime = (TextView) mTimeDialog.findViewById(R.id.tv_cloud_integral_enddate);
                PopupDialogUtil.showCloudIntegralTimeDialog(this, mTimeDialog, new PopupDialogUtil.CloudIntegralTimeCallBack() {
                    @Override
                    public void OnStarTime(View v) {
                        mSelectType = 1;
                        Calendar calendar = Calendar.getInstance();
                        String endTime = tvEndTime.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {
                            // With no end date chosen yet, today is used in the form
                            // year-month-day. Calendar.MONTH counts from zero, so 1 is added to
                            // get the month people expect. This local endTime shadows the field,
                            // so the filter does not change here.
                            endTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                        }
                        // The current end date, or today, is passed in the second bound position,
                        // with no value for the first.
                        DatePicker picker = DialogUtils.showDatePicker(CloudIntegralActivity.this, null, endTime);
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {

                                String time = year + "-" + month + "-" + day;
                                tvStartTime.setText(time);
                                // Sets the start to the beginning of the chosen day. The end below
                                // is set to the last second of its day, so a range includes both
                                // whole end days.
                                startTime = time + " 00:00:00";

                            }
                        });
                    }

                    @Override
                    public void OnEndTime(View v) {
                        mSelectType = 1;
                        Calendar calendar = Calendar.getInstance();

                        // In the same way, an empty start label falls back to today and is passed
                        // in the first bound position. This local startTime also shadows the
                        // field.
                        String startTime = tvStartTime.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            startTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                        }
                        DatePicker picker = DialogUtils.showDatePicker(CloudIntegralActivity.this, startTime, null);
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                String time = year + "-" + month + "-" + day;
                                tvEndTime.setText(time);
                                endTime = time + " 23:59:59";


                            }
                        });
                    }

                    @Override
                    public void OnReset(View v) {
                        tvStartTime.setText("");
                        tvEndTime.setText("");
                        // Clearing both bounds to empty means requestData leaves them out, so the
                        // reload goes back to the unfiltered history from page 1.
                        startTime = "";
                        endTime = "";
                        page = 1;
                        isRefresh = true;
                        refresh_cloud_integral_list.resetNoMoreData();
                        requestData(page + "", "10", startTime, endTime);

                    }

                    @Override
                    public void OnBtnok(View v) {

                        // Both dates must be picked before the filtered reload is allowed; if
                        // either label is empty, a prompt is shown and no request is sent.
                        if ("".equals(tvStartTime.getText())) {
                            ToastUtils.show("请选择起始日期");
                            return;
                        }
                        if ("".equals(tvEndTime.getText())) {
                            ToastUtils.show("请选择终止日期");
                            return;
                        }
                        // Setting page back to 1 and isRefresh to true makes onSuccess replace the
                        // list instead of adding to it.
                        page = 1;
                        isRefresh = true;
                        refresh_cloud_integral_list.resetNoMoreData();
                        requestData(page + "", "10", startTime, endTime);
                    }
                });

                break;
            case R.id.tv_cloud_integral_explain:
                // Opens the points rules dialog with the rich-text page URL built from the
                // constant plus a fixed key.
                PopupDialogUtil.showVipRulelDialog("积分说明", this, Constant.URL_RICH_TEXT + "yjfsm");
                break;
            case R.id.backBtn:
                onBackPressed();
                break;
        }


    }


}
