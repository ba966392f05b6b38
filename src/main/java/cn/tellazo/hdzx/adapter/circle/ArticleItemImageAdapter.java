/*
 * Shows a list of remote images. Tapping any image opens ShowImageActivity with the full list and
 * the title given to the constructor.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.ShowImageActivity;

import java.util.ArrayList;

public class ArticleItemImageAdapter extends RecyclerView.Adapter<ArticleItemImageAdapter.ItemIamgeViewHolder> {
    /**
     * The caller's list is kept by reference, not copied; later outside changes show up only after
     * the caller notifies the adapter.
     */
    ArrayList<String> mList;
    private NetPicUtil netPicUtil;
    private String title;

    public ArticleItemImageAdapter(ArrayList<String> mList, String title) {
        this.mList = mList;
        this.title = title;
        netPicUtil = new NetPicUtil();
    }

    @NonNull
    @Override
    public ItemIamgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_article_item_image, parent, false);

        return new ItemIamgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemIamgeViewHolder holder, int position) {


        // Every entry is loaded through display; no check for local paths is made here.
        netPicUtil.display(holder.imageView, mList.get(position));

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ShowImageActivity.class);
                intent.putExtra("item_title",title);
                // Passes the whole list, not just the tapped image, so the viewer gets every URL.
                intent.putStringArrayListExtra("list_url",mList);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return mList == null ? 0 : mList.size();
    }

    class ItemIamgeViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ItemIamgeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);

        }
    }
}
