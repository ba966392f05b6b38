/*
 * Shows the user's saved invoice headers and leads to the header editor. onCreate injects the
 * views before initAdapter attaches the adapter to dataList. Each resume posts the header list
 * request with no parameters and refills dataList in place before notifying the adapter, so
 * changes made in the editor show up on return. Tapping a row opens InvoiceMyHeaderActivity in
 * edit mode with that header's id, and the add button opens it in add mode.
 */
package cn.tellazo.hdzx.activity.my.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.model.InvoiceMyHeadListBean;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHeaderListActivity extends TellaZoBaseActivity {


    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrame;
    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.rec_invoice_header)
    RecyclerView rec_invoice_header;

    private SignleItemTypeAdapter<InvoiceMyHeadListBean> adapter;

    /**
     * The adapter holds this same list, so it is only refilled in place with clear and addAll,
     * never reassigned.
     */
    private List<InvoiceMyHeadListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_header);
        // Views must be injected here, before initAdapter touches titleBarTitle or the recycler
        // view.
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);

        navFrame.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarTitle.setText("我的发票抬头");

        initAdapter();


    }

    private void initAdapter() {

        (adapter = new SignleItemTypeAdapter<InvoiceMyHeadListBean>(this, R.layout.item_invoice_header, dataList) {
            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }

            @Override
            protected void convert(ViewHolder holder, InvoiceMyHeadListBean invoiceListBean, int position) {
                // Reads the row from dataList by position instead of using the bound item; both
                // come from the same list.
                holder.setText(R.id.tv_item_invoice_header_title, dataList.get(position).getHeadName());
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAddHeader", false);
                // The editor gets edit mode and the header id as a string, for example id 12
                // becomes "12".
                bundle.putString("headerId", "" + dataList.get(position).getId());

                jumpActivity(InvoiceMyHeaderActivity.class, bundle, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rec_invoice_header.setLayoutManager(new LinearLayoutManager(this));
        rec_invoice_header.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so headers added or edited in InvoiceMyHeaderActivity appear
        // without a manual refresh.
        loadData();
    }

    private void loadData() {

        // No parameters are passed, so unlike the type-filtered lookups on the detail screen this
        // request sends no "type".
        HttpPostHelper.httpPost(this, Constant.API_SpecialColumn_InvoiceHeard_List, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String content) {
                super.successCallBack(content);

                List<InvoiceMyHeadListBean> tmpList = JSON.parseArray(content, InvoiceMyHeadListBean.class);
                // Replaces the whole list with the reply, then one notifyDataSetChanged redraws
                // every row.
                dataList.clear();
                dataList.addAll(tmpList);

                adapter.notifyDataSetChanged();

            }
        }, null);


    }

    @OnClick({R.id.backBtn, R.id.btn_invoice_header_add})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.btn_invoice_header_add:

                Bundle bundle = new Bundle();
                bundle.putBoolean("isAddHeader", true);
                jumpActivity(InvoiceMyHeaderActivity.class, bundle, false);

                break;
        }
    }

}
