/*
 * Offers six fixed report reasons as a single-choice list: tapping a row or its check box stores
 * that position and rebinds every row so only that one shows checked, and getReason returns the
 * chosen text.
 */
package cn.tellazo.hdzx.adapter.circle.focus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterReportBinding;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    /**
     * -1 means nothing chosen yet, which getReason turns into an empty string.
     */
    private int selectPosition = -1;

    private List<String> reasonList = new ArrayList<>();

    public ReportAdapter() {

        reasonList.add("存在违反国家法律法规的内容");
        reasonList.add("存在色情、淫秽、低俗等不适内容");
        reasonList.add("存在辱骂、中伤等不友善内容");
        reasonList.add("存在广告、音效内容");
        reasonList.add("存在侵权、抄袭内容");
        reasonList.add("其他");

    }

    public String getReason() {
        if (selectPosition == -1) {
            return "";
        }

        // For example, after the last row, index 5, is tapped this returns "其他".
        return reasonList.get(selectPosition);

    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report, parent, false);
        return new ReportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {

        holder.adapterReportBinding.tvReportReason.setText(reasonList.get(position));
        // Both true and false are set on every bind because a recycled row keeps the previous
        // row's checked state.
        if (position == selectPosition) {
            holder.adapterReportBinding.ivSelectState.setChecked(true);
        } else {
            holder.adapterReportBinding.ivSelectState.setChecked(false);
        }


        // The position captured at bind stays valid because the reason list never changes after
        // construction.
        holder.adapterReportBinding.ivSelectState.setOnClickListener(v -> {
            selectPosition = position;
            notifyDataSetChanged();

        });


        holder.itemView.setOnClickListener(v -> {
            selectPosition = position;
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        // Always six, the rows filled in by the constructor.
        return reasonList.size();
    }


    class ReportViewHolder extends RecyclerView.ViewHolder {

        AdapterReportBinding adapterReportBinding;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterReportBinding = DataBindingUtil.bind(itemView);
        }
    }

}
