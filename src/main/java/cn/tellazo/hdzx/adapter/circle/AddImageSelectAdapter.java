/*
 * Shows a grid of up to 9 selected images, followed by an "add" tile while there is room; the tile
 * is view type 0 and each image is view type 1. getItemCount and getItemViewType place the add
 * tile at index imageUrl.size(), and the tile disappears once the list reaches 9. Tapping the add
 * tile posts true to isAddImage for an observer to act on. Tapping an image opens
 * ShowImageActivity with the whole list, and the remove button deletes that entry and rebinds
 * everything.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.ShowImageActivity;
import cn.tellazo.hdzx.databinding.AdapterAddImageSelectBinding;

import java.util.ArrayList;
import java.util.List;

public class AddImageSelectAdapter extends RecyclerView.Adapter<AddImageSelectAdapter.AddImageViewHolder> {

    /**
     * Holds local file paths and remote URLs mixed together; onBindViewHolder tells them apart by
     * whether the string contains "http".
     */
    private ArrayList<String> imageUrl;
    MutableLiveData<Boolean> isAddImage = new MutableLiveData<>();


    /**
     * Returns the LiveData itself, so observers only see values posted by the add-tile click.
     */
    public MutableLiveData<Boolean> getIsAddImage() {
        return isAddImage;
    }

    private NetPicUtil mNetPicUtil;

    public AddImageSelectAdapter() {
        imageUrl = new ArrayList<>();
        mNetPicUtil = new NetPicUtil();
    }

    /**
     * Remaining slots under the 9-image cap: with 3 images this returns 6.
     */
    public int getCanAddNumber(){
        if( imageUrl!=null) {
            return 9 - imageUrl.size();
        }else{
            return 9;
        }
    }

    /**
     * Appends to the end and redraws all rows with a full refresh.
     */
    public void addImage(List<String> urlList){
        int updatePosition = imageUrl.size();
        imageUrl.addAll(urlList);
        notifyDataSetChanged();
    }

    /**
     * A null argument leaves the current list untouched; otherwise the contents are replaced, not
     * the list reference.
     */
    public void updateImageList(List<String> mList) {
        if (mList == null) return;
        imageUrl.clear();
        imageUrl.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so a caller that edits it changes the adapter's data without
     * any notify call.
     */
    public List<String> getImageUrl() {
        return imageUrl;
    }

    @NonNull
    @Override
    public AddImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_image_select, parent, false);
        return new AddImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddImageViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            holder.adapterAddImageSelectBinding.evRemove.setVisibility(View.GONE);
            holder.adapterAddImageSelectBinding.ivImage.setImageResource(R.mipmap.ic_feedback_add);

        } else {
            // A string without "http" is treated as a local path and loaded through
            // displayLocalPath instead of display.
            if( !imageUrl.get(position).contains("http"))
                mNetPicUtil.displayLocalPath(holder.adapterAddImageSelectBinding.ivImage, imageUrl.get(position));
            else {
                mNetPicUtil.display(holder.adapterAddImageSelectBinding.ivImage, imageUrl.get(position));
            }
            holder.adapterAddImageSelectBinding.evRemove.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time; the full refresh after removal rebinds every row,
        // so later clicks use current positions. On the add tile the button is GONE and cannot be
        // clicked.
        holder.adapterAddImageSelectBinding.evRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUrl.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.adapterAddImageSelectBinding.ivImage.setOnClickListener(v->{

            // Uses postValue, which can be called from any thread and delivers the value on the
            // main thread.
            if (getItemViewType(position) == 0) {
                isAddImage.postValue(true);
            } else {
                Intent intent = new Intent(v.getContext(), ShowImageActivity.class);
                intent.putExtra("item_title", "图片浏览");
                intent.putStringArrayListExtra("list_url", imageUrl);
                v.getContext().startActivity(intent);
            }

        });

    }

    @Override
    public int getItemViewType(int position) {
        // With no images, the only item is the add tile at position 0.
        if (imageUrl == null || imageUrl.isEmpty()) {
            return 0;

        } else {
            // At 9 or more images there is no add tile, so every position is an image.
            if (imageUrl.size() >= 9) {
                return 1;
            }

            // Example: with 3 images the items are 0–3, and position 3 is the add tile.
            if (position == imageUrl.size()) {
                return 0;

            } else {
                return 1;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (imageUrl == null || imageUrl.isEmpty())
            return 1;

        // Example: 4 images give 5 items (4 images plus the tile); 9 images give 9 items with no
        // tile.
        return imageUrl.size() < 9 ? imageUrl.size() + 1 : 9;

    }

    class AddImageViewHolder extends RecyclerView.ViewHolder {
        AdapterAddImageSelectBinding adapterAddImageSelectBinding;

        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);

            adapterAddImageSelectBinding = DataBindingUtil.bind(itemView);
        }
    }
}
