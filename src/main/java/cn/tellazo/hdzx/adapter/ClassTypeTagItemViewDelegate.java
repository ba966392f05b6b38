/*
 * Shows a class type tag for items tagged ClassTypeTagItemView. The ClassTypeTagBean title is the
 * text, and its isSelected flag both marks the text as selected and toggles a status picture.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.ClassTypeTagBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class ClassTypeTagItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;

    public ClassTypeTagItemViewDelegate(Context context) {
        mCtx = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_class_type_tag_item;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.ClassTypeTagItemView;
    }

    @Override
    public void convert(ViewHolder viewHolder, final Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // Unchecked cast: the pair's second value must be a ClassTypeTagBean for this tag.
        final ClassTypeTagBean bean = (ClassTypeTagBean) item.second;
        viewHolder.setText(R.id.text, bean.title);
        viewHolder.getView(R.id.text).setSelected(bean.isSelected);
        // The status picture's visibility follows the flag on every bind, so a recycled row hides
        // it again when the new tag is unselected.
        viewHolder.setVisible(R.id.statusPic, bean.isSelected);

    }

    @Override
    public void onViewHolderCreated(final ViewHolder holder, View itemView) {
    }


}
