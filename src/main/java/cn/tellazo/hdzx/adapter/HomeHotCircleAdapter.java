/*
 * Shows hot circles on the home page as a RecyclerView of image-and-name cells over a list
 * supplied at construction. Tapping a cell starts CricleInfoActivity with that circle's id. The
 * list is held by reference and never replaced, so the caller must notify the adapter after
 * changing its contents.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;
import cn.tellazo.hdzx.model.circle.RecommentCircleBean;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * @description: 首页热门圈子
 */
public class HomeHotCircleAdapter extends RecyclerView.Adapter<HomeHotCircleAdapter.HotCircleViewHolder> {

    List<RecommentCircleBean.RecommentCircleItemBean> list;
    NetPicUtil netPicUtil;
    public HomeHotCircleAdapter(List<RecommentCircleBean.RecommentCircleItemBean> list) {
       this.list=list;
       netPicUtil=new NetPicUtil();
    }


    @NonNull
    @Override
    public HotCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_hot_circle,parent,false);
        return new HotCircleViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter instead of a crash.
        return list==null?0:list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HotCircleViewHolder holder, final int position) {

        // The click reads the list at the position captured in this bind, not at tap time, so the
        // rows have to be rebound whenever the list changes.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CricleInfoActivity.class);
            // The extra key is spelled cricle_id, and whatever reads the id from the intent has to
            // use the same key.
            intent.putExtra("cricle_id",list.get(position).id);
            v.getContext().startActivity(intent);
        });

        netPicUtil.display(holder.roundedImageView,list.get(position).app_img);
        holder.textView.setText(list.get(position).name);
    }

    class HotCircleViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        RoundedImageView roundedImageView;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public HotCircleViewHolder(@NonNull View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.iv_image);
            textView = itemView.findViewById(R.id.tv_circle_name);
        }
    }
}
