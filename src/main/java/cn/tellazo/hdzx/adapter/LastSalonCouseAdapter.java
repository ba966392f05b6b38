/*
 * Lays out salon entries as pages of two: each outer row takes a pair of consecutive entries and
 * shows them through its own LastSalonCouserItemAdapter in a fixed, non-scrolling vertical list.
 * updateSalon swaps in a new list and refreshes. Until it is called, the adapter reports no rows.
 */
package cn.tellazo.hdzx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.HomePageBean;

import java.util.ArrayList;
import java.util.List;

public class LastSalonCouseAdapter extends RecyclerView.Adapter<LastSalonCouseAdapter.SalonViewHolder> {
    List<HomePageBean.LastSalonBean> lastSalonBeanList;

    /**
     * Stores the caller's list as given and redraws every page; passing null empties the adapter.
     */
    public void updateSalon(List<HomePageBean.LastSalonBean> lastSalonBeans) {
        this.lastSalonBeanList = lastSalonBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SalonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_last_salon, viewGroup, false);

        return new SalonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalonViewHolder salonViewHolder, int i) {
            // Row i starts at entry 2*i. With five entries, row 1 shows entries 2 and 3 and row 2
            // shows only entry 4, because the second add is skipped once position+1 reaches the
            // size.
            int position = i*2;
        List<HomePageBean.LastSalonBean> list = new ArrayList<>();
        list.add(lastSalonBeanList.get(position));
        if (position+1<lastSalonBeanList.size())
            list.add(lastSalonBeanList.get(position+1));
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // pair.
        LastSalonCouserItemAdapter adapter = new LastSalonCouserItemAdapter(list);
        salonViewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Rounds size/2 up so a leftover single entry still gets a row: 4 entries give 2 rows and
        // 5 give 3. A null list gives 0, which keeps onBindViewHolder from being reached.
        return lastSalonBeanList == null ? 0 : lastSalonBeanList.size() % 2 == 0 ? lastSalonBeanList.size() / 2 : lastSalonBeanList.size() / 2 + 1;
    }

    class SalonViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public SalonViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_view);
            // Both scroll directions are disabled, so the inner list, which holds at most two
            // entries, never scrolls on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }


                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            // 关联你的recycleview
            SnapHelper helper = new PagerSnapHelper();

// 在recycleview 贴上去。
            helper.attachToRecyclerView(recyclerView);
        }
    }


}
