/*
 * Shows the one or two salon entries of one page handed over by LastSalonCouseAdapter: cover
 * image, title, address and apply time. Tapping an entry opens its web_url in WebViewActivity.
 * Views are reached through the data binding object created in the holder.
 */
package cn.tellazo.hdzx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.databinding.AdapterLastSalonItemBinding;
import cn.tellazo.hdzx.model.HomePageBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LastSalonCouserItemAdapter extends RecyclerView.Adapter<LastSalonCouserItemAdapter.SalonItemViewHolder> {

    List<HomePageBean.LastSalonBean> lastSalonBeanList;

    /**
     * The list is kept as given and must be non-null, since getItemCount reads its size.
     */
    public LastSalonCouserItemAdapter(List<HomePageBean.LastSalonBean> lastSalonBeans) {
        this.lastSalonBeanList = lastSalonBeans;
    }


    @NonNull
    @Override
    public SalonItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_last_salon_item, viewGroup, false);

        return new SalonItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalonItemViewHolder salonItemViewHolder, int i) {
        // cover_url is loaded through the shared Universal Image Loader instance.
        ImageLoader.getInstance().displayImage(lastSalonBeanList.get(i).cover_url, salonItemViewHolder.adapterLastSalonItemBinding.ivSalon);
        salonItemViewHolder.adapterLastSalonItemBinding.tvSalonName.setText(lastSalonBeanList.get(i).title);
        salonItemViewHolder.adapterLastSalonItemBinding.tvAddress.setText(lastSalonBeanList.get(i).address);
        salonItemViewHolder.adapterLastSalonItemBinding.tvTime.setText(lastSalonBeanList.get(i).applytime_text);
        // The listener captures the bind-time index i; this adapter's list is fixed for its
        // lifetime, so i keeps naming the same entry.
        salonItemViewHolder.itemView.setOnClickListener(v -> {

            WebViewActivity.start(v.getContext(), lastSalonBeanList.get(i).web_url);

        });
    }

    @Override
    public int getItemCount() {
        return lastSalonBeanList.size();
    }

    class SalonItemViewHolder extends RecyclerView.ViewHolder{
        AdapterLastSalonItemBinding adapterLastSalonItemBinding;
        public SalonItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches to the already inflated view, so
            // adapter_last_salon_item must be a data binding layout.
            adapterLastSalonItemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
