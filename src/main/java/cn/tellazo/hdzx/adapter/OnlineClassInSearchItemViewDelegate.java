/*
 * Binds one online class result in a multi-type search list. Pairs tagged
 * OnlineClassInSearchItemView carry an OnlineClassHomeBean.HandeCateBean, whose name, member
 * count, price, course type and thumbnail fill the item_onlineclass_hd row. A tap anywhere on the
 * row opens SpecialColumnAudioAndDetailActivity through the context given at construction, passing
 * the id as a string.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.model.OnlineClassHomeBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class OnlineClassInSearchItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public OnlineClassInSearchItemViewDelegate(Context mCtx, NetPicUtil netPicUtil) {
        this.mCtx = mCtx;
        this.mNetPicUtil = netPicUtil;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        if (item.first == RecyclerViewItemViewEnum.OnlineClassInSearchItemView) {
            return true;
        }

        return false;
    }

    @Override
    public void convert(final ViewHolder holder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // The cast requires the pair's second value to be a HandeCateBean whenever it carries this
        // tag.
        final OnlineClassHomeBean.HandeCateBean handeCateBean = (OnlineClassHomeBean.HandeCateBean) item.second;
        holder.setText(R.id.tv_item_onlineclass_hd_title, handeCateBean.getName());
        // Prepending "" turns the member count into a String before it is set as text.
        holder.setText(R.id.tv_item_onlineclass_hd_num, "" + handeCateBean.getMemberCount());
        holder.setText(R.id.tv_item_onlineclass_hd_price, "¥" + handeCateBean.getPrice());
        // A course type of 1 is labelled video, and any other value is labelled audio.
        holder.setText(R.id.tv_item_onlineclass_type, handeCateBean.getCourseType() == 1 ? "视频" : "音频");
        mNetPicUtil.display((ImageView) holder.getView(R.id.iv_item_onlineclass_hd_img), handeCateBean.getAppThumbnail());
        // The listener goes on the whole row view returned by getConvertView. It replaces any
        // listener left there by an earlier bind of the recycled holder.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // isAudio is sent as false for every row, together with the id as a string under
                // "id".
                bundle.putBoolean("isAudio", false);
                bundle.putString("id",handeCateBean.getId() + "");
                Intent intent = new Intent(mCtx, SpecialColumnAudioAndDetailActivity.class);
                intent.putExtras(bundle);
                mCtx.startActivity(intent);
            }
        });

    }

    /**
     * No per-holder setup is done for this row.
     */
    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_onlineclass_hd;
    }
}
