/*
 * Shows the grade levels of one identity, passed in the intent as "bean", in a grid, with a detail
 * area for the selected grade. The first grade shown is chosen by the "position" extra, which
 * defaults to 0; tapping a grade replaces the description, the icon and the level name. The icon
 * is active_icon_url when is_have equals "1", and icon_url otherwise. Without a bean extra the
 * grid and detail area are left empty.
 */
package cn.tellazo.hdzx.activity.my;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.adapter.MyIdentityAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.model.MyIdentityPageBean;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class IdentityLevelDetailActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.detail)
    TextView detail;
    @ViewInject(R.id.currentLevelName)
    TextView currentLevelName;
    @ViewInject(R.id.pic)
    ImageView pic;
    @ViewInject(R.id.listView)
    RecyclerView listView;

    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();
    private MyIdentityAdapter adapter;
    private MyIdentityPageBean.IdentityInfoBean bean;
    private int position;
    private NetPicUtil netPicUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_level_detail);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        // Must be a valid index into bean.grade, because it selects the grade shown first.
        position = getIntent().getIntExtra("position", 0);
        netPicUtil = new NetPicUtil();

        bean = (MyIdentityPageBean.IdentityInfoBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            // One column per grade puts all the grades in a single row.
            GridLayoutManager manager = new GridLayoutManager(this, bean.grade.size());
            listView.setLayoutManager(manager);
            adapter = new MyIdentityAdapter(this, listData);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // listData is filled in the same order as bean.grade, so the adapter position
                    // maps directly to a grade.
                    MyIdentityPageBean.IdentityGradeInfoBean gradeBean = (MyIdentityPageBean.IdentityGradeInfoBean) listData.get(position).second;
                    detail.setText(gradeBean.description);
                    // Uses the active icon only when is_have is "1"; any other value shows the
                    // plain icon.
                    netPicUtil.display(pic, gradeBean.is_have.equals("1") ? gradeBean.active_icon_url : gradeBean.icon_url);
                    currentLevelName.setText("当前等级：" + gradeBean.grade_name);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning true consumes the long press without any action.
                    return true;
                }
            });
            listView.setAdapter(adapter);
            for (MyIdentityPageBean.IdentityGradeInfoBean item : bean.grade) {
                // Wraps each grade with the IdentityGradeItemView type so that MyIdentityAdapter
                // can pick the item view to draw.
                listData.add(new Pair(RecyclerViewItemViewEnum.IdentityGradeItemView, item));
            }
            adapter.notifyDataSetChanged();
            // Fills the detail area for the starting position before any tap, the same way the
            // click handler does.
            detail.setText(bean.grade.get(position).description);
            netPicUtil.display(pic, bean.grade.get(position).is_have.equals("1") ? bean.grade.get(position).active_icon_url : bean.grade.get(position).icon_url);
            currentLevelName.setText("当前等级：" + bean.grade.get(position).grade_name);
        }
    }

    @OnClick({R.id.back, R.id.container})
    public void clicked(View view) {
        switch (view.getId()) {
            // Tapping the back button or the container closes the screen.
            case R.id.back:
            case R.id.container:
                onBackPressed();
                break;
        }
    }
}
