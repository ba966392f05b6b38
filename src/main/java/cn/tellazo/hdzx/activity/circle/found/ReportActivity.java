/*
 * Lets the user choose a reason for reporting an article and submits it. The article id comes from
 * the launching intent, and the reason comes from the list adapter. Tapping the report button
 * sends both to the server. When a reply arrives, the screen hides the loading dialog, shows a
 * success toast and closes itself.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.adapter.circle.focus.ReportAdapter;
import cn.tellazo.hdzx.databinding.ActivityReportBinding;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

public class ReportActivity extends NewBaseActivity<ActivityReportBinding> {
    /**
     * Intent extra key that carries the article id as an int; initData reads it.
     */
    public static final String ARTICLE_ID_KEY = "article_id_key";
    private ReportAdapter reportAdapter;
    /**
     * Id of the reported article. It stays 0 when the intent has no ARTICLE_ID_KEY extra, and it
     * is sent as its decimal string, so 42 becomes "42".
     */
    public int article_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvReport.setLayoutManager(linearLayoutManager);
        reportAdapter = new ReportAdapter();
        binding.rvReport.setAdapter(reportAdapter);

        binding.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {startPost();}
        });
    }

    private void startPost() {
        String reason = reportAdapter.getReason();
        // TextUtils.isEmpty treats both null and "" as missing, so no request is sent until the
        // adapter yields a reason.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请选择举报理由");
            return;
        }
        showLoadingDialog();
        // The three doOnNext steps run in order for each emitted reply, so the dialog is dismissed
        // and the toast shown before the activity finishes.
        IpiService.articleReport(this, article_id + "", reason)
                .doOnNext(rxBaseModel -> dismmisLoadingDialog())
                .doOnNext(rxBaseModel -> ToastUtils.show("举报成功"))
                .doOnNext(rxBaseModel -> finish())
                .subscribe(new EmptyObserver<>());
    }

    @Override
    protected void initData() {
        super.initData();
        article_id = getIntent().getIntExtra(ARTICLE_ID_KEY, 0);
    }

    @Override
    protected String getActivityTitle() {
        return "举报";
    }
}
