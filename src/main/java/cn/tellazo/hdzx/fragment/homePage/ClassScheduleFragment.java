/*
 * Shows a paged list of offline classes that the user can narrow by course type, time, teacher and
 * area, each picked in a drop-down panel under a header tab. The flow runs in a fixed order.
 * initView builds every list and adapter, and initData fetches the condition data. That response
 * fills the tag lists and then requests page 1 of classes. Every filter writes into one shared
 * parameter map, and every list request sends that whole map, so all active filters apply
 * together. Selection is kept as flags on the row beans that the adapters render.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.homePage.MainSearchActivity;
import cn.tellazo.hdzx.activity.homePage.MessageCenterActivity;
import cn.tellazo.hdzx.adapter.AllListItemAdapter;
import cn.tellazo.hdzx.adapter.ClassConditionAreaAdapter;
import cn.tellazo.hdzx.adapter.IdNameItemViewDelegate;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.model.ClassInfoBean;
import cn.tellazo.hdzx.model.ClassScheduleConditionBean;
import cn.tellazo.hdzx.model.ClassSchedulePageBean;
import cn.tellazo.hdzx.model.ClassTypeTagBean;
import cn.tellazo.hdzx.model.IdNameBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.PageHelper4XRecyclerView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy-loaded fragment. Its filter state lives in mParam and in the selected flags of the tag
 * lists' beans, and the header tabs' selected state records which filter panel is open.
 */
public class ClassScheduleFragment extends BaseLazyLoadFragment {

    private View rootView;
    /**
     * Main paged list of classes, rendered by adapter from listData. New pages are appended
     * through pageHelper.
     */
    @ViewInject(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    /**
     * Drives paging for listView. loadData reports each page back with loadSuccess or loadFailure,
     * passing the same page index it was asked for.
     */
    private PageHelper4XRecyclerView<AutoLoadMoreRecyclerView,Pair<RecyclerViewItemViewEnum,Object>> pageHelper;
    /**
     * Rows of the class list. The adapter and pageHelper are both built on this same list
     * instance, so rows the helper adds are the rows the adapter shows.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();

    /**
     * Page size. It is sent as page_size and given to the page helper.
     */
    private int pageSize = 20;
    private AllListItemAdapter adapter;

    /**
     * Spacer at the top whose height initView sets to the status bar height.
     */
    @ViewInject(R.id.view_top_view)
    View viewTop;

    /**
     * Shared by every loadData request. The success and failure callbacks set it, and
     * requestFinish reads it to decide between loadSuccess and loadFailure.
     */
    private boolean requestSuccess = true;

    /**
     * Takes no arguments. A preselected type is passed later through setType.
     */
    public static ClassScheduleFragment newInstance() {
        ClassScheduleFragment fragment = new ClassScheduleFragment();
        return fragment;
    }
    /**
     * Vertical list of main course types. Choosing one rebuilds the sub type grid in typeListView.
     */
    @ViewInject(R.id.mainTypeListView)
    RecyclerView mainTypeListView;
    /**
     * One IdNameBean per course_catelog entry, in the same order. initConditionViews depends on
     * that order to match positions.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> mainTypeTagListData = new ArrayList<>();
    private AllListItemAdapter mainTypeTagsAdapter;

    /**
     * Two-column grid of the sub types of the chosen main type. Tapping one applies the type
     * filter immediately.
     */
    @ViewInject(R.id.typeListView)
    RecyclerView typeListView;
    private List<Pair<RecyclerViewItemViewEnum, Object>> typeTagListData = new ArrayList<>();
    private AllListItemAdapter typeTagsAdapter;

    /**
     * Time options grid. A tap only stages the choice, and the time confirm button applies it.
     */
    @ViewInject(R.id.timeListView)
    RecyclerView timeListView;
    private List<Pair<RecyclerViewItemViewEnum, Object>> timeTagListData = new ArrayList<>();
    private AllListItemAdapter timeTagsAdapter;

    /**
     * Recommended teachers grid. Like the time grid, a tap stages the choice until confirm.
     */
    @ViewInject(R.id.teacherTagListView)
    RecyclerView teacherTagListView;
    private List<Pair<RecyclerViewItemViewEnum, Object>> teacherTagListData = new ArrayList<>();
    private AllListItemAdapter teacherTagsAdapter;

    /**
     * Full teacher list. A tap here applies the filter at once and closes the panel.
     */
    @ViewInject(R.id.teacherListView)
    RecyclerView teacherListView;
    private List<Pair<RecyclerViewItemViewEnum, Object>> teachersListData = new ArrayList<>();
    private AllListItemAdapter teachersAdapter;

    /**
     * Hot provinces grid. A tap stages the choice until the area confirm button.
     */
    @ViewInject(R.id.areaTagListView)
    RecyclerView areaTagListView;
    private List<Pair<RecyclerViewItemViewEnum, Object>> areaTagListData = new ArrayList<>();
    private AllListItemAdapter areaTagsAdapter;

    /**
     * Provinces grouped under letter headers. Tapping a province applies the filter immediately.
     */
    @ViewInject(R.id.areaListView)
    RecyclerView areaListView;
    /**
     * Index of group letters beside areaListView. It scrolls the area list and follows its
     * scrolling.
     */
    @ViewInject(R.id.areaCharListView)
    RecyclerView areaCharListView;
    /**
     * areaListData mixes LetterItemView header rows with IdNameItemView province rows.
     * areaCharListData holds the same IdNameBean instances as those header rows, so a selected
     * flag set on one list is also set on the other.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> areaListData = new ArrayList<>();
    private List<Pair<RecyclerViewItemViewEnum, Object>> areaCharListData = new ArrayList<>();
    private ClassConditionAreaAdapter areaAdapter;
    private ClassConditionAreaAdapter areaCharAdapter;

    /**
     * Header tabs. A tab's selected state means its filter panel is open.
     */
    @ViewInject(R.id.typeTag)
    LinearLayout typeTag;
    @ViewInject(R.id.timeTag)
    LinearLayout timeTag;
    @ViewInject(R.id.teacherTag)
    LinearLayout teacherTag;
    @ViewInject(R.id.areaTag)
    LinearLayout areaTag;

    /**
     * Filter panels. Each one is shown while its header tab is selected.
     */
    @ViewInject(R.id.typeFilterFrame)
    LinearLayout typeFilterFrame;
    @ViewInject(R.id.timeFilterFrame)
    LinearLayout timeFilterFrame;
    @ViewInject(R.id.teacherFilterFrame)
    LinearLayout teacherFilterFrame;
    @ViewInject(R.id.areaFilterFrame)
    LinearLayout areaFilterFrame;

    /**
     * Header labels showing the filter that was last applied, or a default label.
     */
    @ViewInject(R.id.typeText)
    TextView typeText;
    @ViewInject(R.id.timeText)
    TextView timeText;
    @ViewInject(R.id.teacherText)
    TextView teacherText;
    @ViewInject(R.id.areaText)
    TextView areaText;

    /**
     * Parsed condition response. refreshSubTypeListView reads course_catelog from it, so that
     * method can only run after loadConditionData has succeeded.
     */
    private ClassScheduleConditionBean conditionsData;
    /**
     * Last parsed class page. successCallBack writes it and requestFinish reads it.
     */
    private ClassSchedulePageBean list;
    private ArrayList<ClassInfoBean> classData;

    /**
     * Label of the staged time, teacher or area choice. A tag tap writes it, confirm copies it to
     * the header, and cancel resets it to the default label.
     */
    private String selectedTimeText, selectedTeacherText, selectedAreaText;
    /**
     * Parameters sent with every list request. Filters write course_type, catelog_id, start_time,
     * end_time, teacher_id and province, and an empty string clears a filter. loadData overwrites
     * page and page_size on each call.
     */
    private HashMap<String, String> mParam = new HashMap<>();

    /**
     * Sub type id given through setType. It decides which main type and sub type start out
     * selected.
     */
    private String typeId;

    /**
     * Set only at the end of initView, so setUserVisibleHint cannot call initData before the views
     * and adapters exist.
     */
    private boolean inited = false;

    /**
     * Runs before initData. It injects the views, registers for EventBus events (unregistered in
     * onDestroy) and wires every list to its data and click handling.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_class_schedule, container, false);
        ViewUtils.inject(this, rootView);
        EventBus.getDefault().register(this);
        // The cast requires viewTop's parent to be a LinearLayout. Sizing it to the status bar
        // height keeps the content below the status bar.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        param.height = UIUtil.getStatusBarHeight(getContext());
        viewTop.setLayoutParams(param);
        adapter = new AllListItemAdapter(getContext(), listData);
        listView.setAdapter(adapter);

        // The page helper calls loadData with the next page index when more rows are needed,
        // expecting pageSize rows per page.
        pageHelper = new PageHelper4XRecyclerView(listView, adapter, this::loadData,
                pageSize, listData);


        LinearLayoutManager mainTypeListManager = new LinearLayoutManager(getContext());
        mainTypeListManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainTypeListView.setLayoutManager(mainTypeListManager);
        mainTypeTagsAdapter = new AllListItemAdapter(getContext(), mainTypeTagListData);
        mainTypeListView.setAdapter(mainTypeTagsAdapter);
        // Single choice among main types. It sets course_type but does not reload the class list;
        // the list reloads only when a sub type is tapped.
        mainTypeTagsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears every flag first so that only the tapped entry stays selected.
                for (Pair<RecyclerViewItemViewEnum, Object> bean : mainTypeTagListData) {
                    ((IdNameBean) bean.second).selected = false;
                }
                ((IdNameBean) mainTypeTagListData.get(position).second).selected = true;
                mainTypeTagsAdapter.notifyDataSetChanged();

                mParam.put("course_type", ((IdNameBean) mainTypeTagListData.get(position).second).id);

                // With selectFirst false, only the sub type whose id equals typeId is marked. If
                // the tapped main type contains no such sub type, none is marked.
                refreshSubTypeListView(((IdNameBean) mainTypeTagListData.get(position).second).name, false);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });

        // Two columns for the sub type grid. The time, teacher and area grids use three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        typeListView.setLayoutManager(layoutManager);
        typeTagsAdapter = new AllListItemAdapter(getContext(), typeTagListData);
        typeTagsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicking the selected sub type again clears the type filter
                if (((ClassTypeTagBean) typeTagListData.get(position).second).isSelected) {
                    // Deselecting leaves the panel open. Only the select branch below closes it.
                    for (Pair<RecyclerViewItemViewEnum, Object> bean : typeTagListData) {
                        ((ClassTypeTagBean) bean.second).isSelected = false;
                    }
                    typeTagsAdapter.notifyDataSetChanged();
                    // Default header label shown when no sub type is chosen.
                    typeText.setText("课程类型");
                    // An empty catelog_id drops the sub type filter from the next request.
                    mParam.put("catelog_id", "");
                } else {
                    for (Pair<RecyclerViewItemViewEnum, Object> bean : typeTagListData) {
                        ((ClassTypeTagBean) bean.second).isSelected = false;
                    }
                    ((ClassTypeTagBean) typeTagListData.get(position).second).isSelected = true;
                    typeTagsAdapter.notifyDataSetChanged();
                    // The panel is open during the tap, so toggling the header closes it.
                    typeTag.performClick();
                    typeText.setText(((ClassTypeTagBean) typeTagListData.get(position).second).title);
                    mParam.put("catelog_id", ((ClassTypeTagBean) typeTagListData.get(position).second).id);
                }

                // Both branches restart from page 1 with the updated filters.
                loadData(1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });
        typeListView.setAdapter(typeTagsAdapter);


        GridLayoutManager timeListLayoutManager = new GridLayoutManager(getContext(), 3);
        timeListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeListView.setLayoutManager(timeListLayoutManager);
        timeTagsAdapter = new AllListItemAdapter(getContext(), timeTagListData);
        timeTagsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stages the time choice only. The times go into mParam at once, so any reload
                // before confirm, such as one from another filter, already uses them.
                for (Pair<RecyclerViewItemViewEnum, Object> bean : timeTagListData) {
                    ((ClassTypeTagBean) bean.second).isSelected = false;
                }
                ((ClassTypeTagBean) timeTagListData.get(position).second).isSelected = true;
                timeTagsAdapter.notifyDataSetChanged();

                // Kept so that the time confirm button can show it as the header label.
                selectedTimeText = ((ClassTypeTagBean) timeTagListData.get(position).second).title;
                mParam.put("start_time", ((ClassTypeTagBean) timeTagListData.get(position).second).start_time);
                mParam.put("end_time", ((ClassTypeTagBean) timeTagListData.get(position).second).end_time);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });
        timeListView.setAdapter(timeTagsAdapter);


        GridLayoutManager teacherTagListLayoutManager = new GridLayoutManager(getContext(), 3);
        teacherTagListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teacherTagListView.setLayoutManager(teacherTagListLayoutManager);
        teacherTagsAdapter = new AllListItemAdapter(getContext(), teacherTagListData);
        teacherTagsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stages a recommended teacher. teacher_id is written now, and the header text
                // changes on confirm.
                for (Pair<RecyclerViewItemViewEnum, Object> bean : teacherTagListData) {
                    ((ClassTypeTagBean) bean.second).isSelected = false;
                }
                ((ClassTypeTagBean) teacherTagListData.get(position).second).isSelected = true;
                selectedTeacherText = ((ClassTypeTagBean) teacherTagListData.get(position).second).title;

                teacherTagsAdapter.notifyDataSetChanged();

                // The preselected 全部 tag carries an empty id, so choosing it clears the teacher
                // filter.
                mParam.put("teacher_id", ((ClassTypeTagBean) teacherTagListData.get(position).second).id);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });
        teacherTagListView.setAdapter(teacherTagsAdapter);


        LinearLayoutManager teachersListManager = new LinearLayoutManager(getContext());
        teachersListManager.setOrientation(LinearLayoutManager.VERTICAL);
        teacherListView.setLayoutManager(teachersListManager);
        teachersAdapter = new AllListItemAdapter(getContext(), teachersListData);
        teachersAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears the recommended tags so the grid no longer shows a stale choice once a
                // teacher from the full list is applied.
                for (Pair<RecyclerViewItemViewEnum, Object> bean : teacherTagListData) {
                    ((ClassTypeTagBean) bean.second).isSelected = false;
                }
                teacherTagsAdapter.notifyDataSetChanged();

                selectedTeacherText = ((IdNameBean) teachersListData.get(position).second).name;
                teacherText.setText(selectedTeacherText);

                mParam.put("teacher_id", ((IdNameBean) teachersListData.get(position).second).id);

                // Reloads before closing the panel. Both use the teacher_id just written.
                loadData(1);

                teacherTag.performClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });
        teacherListView.setAdapter(teachersAdapter);


        GridLayoutManager areaTagLayoutManager = new GridLayoutManager(getContext(), 3);
        areaTagLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        areaTagListView.setLayoutManager(areaTagLayoutManager);
        areaTagsAdapter = new AllListItemAdapter(getContext(), areaTagListData);
        areaTagsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stages a hot province. province is written now, and the header text changes on
                // confirm.
                for (Pair<RecyclerViewItemViewEnum, Object> bean : areaTagListData) {
                    ((ClassTypeTagBean) bean.second).isSelected = false;
                }
                ((ClassTypeTagBean) areaTagListData.get(position).second).isSelected = true;
                areaTagsAdapter.notifyDataSetChanged();

                selectedAreaText = ((ClassTypeTagBean) areaTagListData.get(position).second).title;
                mParam.put("province", ((ClassTypeTagBean) areaTagListData.get(position).second).id);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });
        areaTagListView.setAdapter(areaTagsAdapter);


        LinearLayoutManager areaManager = new LinearLayoutManager(getContext());
        areaManager.setOrientation(LinearLayoutManager.VERTICAL);
        areaListView.setLayoutManager(areaManager);
        // Province rows report their name and id through this delegate. The choice is applied
        // immediately, unlike the staged hot province tags.
        areaAdapter = new ClassConditionAreaAdapter(getContext(), areaListData, new IdNameItemViewDelegate.OnItemClickListener() {
            @Override
            public void onClicked(String name, String id) {
                // Clears the hot province tags so they do not show a choice that differs from the
                // applied province.
                for (Pair<RecyclerViewItemViewEnum, Object> bean : areaTagListData) {
                    ((ClassTypeTagBean) bean.second).isSelected = false;
                }
                areaTagsAdapter.notifyDataSetChanged();

                mParam.put("province", id);
                selectedAreaText = name;
                areaText.setText(selectedAreaText);

                loadData(1);

                areaTag.performClick();
            }
        });
        areaListView.setAdapter(areaAdapter);
        // Keeps the letter index in step with the group currently at the top of the area list.
        areaListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Highlight the index letter of the group at the top of the area list
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                manager.findLastVisibleItemPosition();
                Pair<RecyclerViewItemViewEnum, Object> bean = areaListData.get(firstItemPosition);

                LogUtils.e("aaa", "onScrolled");
                // Only a header row at the top changes the highlight. While a province row is at
                // the top, the last highlighted letter stays.
                if (bean.first == RecyclerViewItemViewEnum.LetterItemView) {
                    LogUtils.e("aaa", "bean.first == RecyclerViewItemViewEnum.AreaCharItemView");
                    String title = ((IdNameBean) bean.second).name;
                    // Example: header "B" at the top sets selected on the index entry "B" and
                    // clears it on every other letter.
                    for (Pair<RecyclerViewItemViewEnum, Object> bean1 : areaCharListData) {
                        ((IdNameBean) bean1.second).selected = ((IdNameBean) bean1.second).name.equals(title);
                    }
                    areaCharAdapter.notifyDataSetChanged();
                }


            }
        });

        LinearLayoutManager areaCharListManager = new LinearLayoutManager(getContext());
        areaCharListManager.setOrientation(LinearLayoutManager.VERTICAL);
        areaCharListView.setLayoutManager(areaCharListManager);
        // No delegate is passed. Index taps are handled through the click listener below.
        areaCharAdapter = new ClassConditionAreaAdapter(getContext(), areaCharListData, null);
        areaCharAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Pair<RecyclerViewItemViewEnum, Object> clickedBean = areaCharListData.get(position);

                // Single choice in the index, the same pattern as the tag grids.
                for (Pair<RecyclerViewItemViewEnum, Object> bean : areaCharListData) {
                    ((IdNameBean) bean.second).selected = false;
                }
                ((IdNameBean) clickedBean.second).selected = true;
                areaCharAdapter.notifyDataSetChanged();

                // Jump the area list to the group of the clicked letter
                for (int i = 0; i < areaListData.size(); i++) {
                    // Matches by name. The header row is added before its provinces, so the first
                    // match for a letter is its header row.
                    if (((IdNameBean) areaListData.get(i).second).name.equals(((IdNameBean) clickedBean.second).name)) {
                        areaListView.scrollToPosition(i);
                        break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });
        areaCharListView.setAdapter(areaCharAdapter);


        // Set last so that setUserVisibleHint only triggers loading once every adapter exists.
        inited = true;
        return rootView;
    }

    /**
     * Each call fetches the conditions again, rebuilds every tag list and then reloads page 1. It
     * is called on lazy load, from setType and on every visibility change after init.
     */
    @Override
    public void initData() {
        loadConditionData();
    }

    /**
     * The callback casts the host activity to INetBaseInterface, so the host must implement it. No
     * request parameters are sent.
     */
    private void loadConditionData() {
        HttpPostHelper.httpPost(getActivity(), Constant.API_CLASS_SCHEDULE_CONDITION, new DialogHttpCallBack((INetBaseInterface) getActivity()) {
            @Override
            public void successCallBack(String resultDesc) {
                super.successCallBack(resultDesc);

                // If parsing yields null, the method returns and nothing is rebuilt or loaded.
                conditionsData = new Gson().fromJson(resultDesc, ClassScheduleConditionBean.class);
                if (conditionsData == null) {
                    return;
                }
                // Puts the name of the sub type matching typeId on the type header. When typeId is
                // null or unmatched, the header keeps its current text.
                if (conditionsData.course_catelog != null)
                for (ClassScheduleConditionBean.ClassTypeBean bean : conditionsData.course_catelog) {
                    for (ClassScheduleConditionBean.ClassSubTypeBean bean1 : bean.catelog_list) {
                        if (bean1.catelogid.equals(typeId)) {
                            typeText.setText(bean1.name);
                            break;
                        }
                    }
                }

                // Tag lists are built before the first list request, so their default selections
                // are in place when page 1 loads.
                initConditionViews();

                loadData(1);
            }
        }, null);
    }

    /**
     * Rebuilds each filter section only when its field is present in the response. A missing
     * section keeps the tags it had before.
     */
    private void initConditionViews() {
        if (conditionsData.course_catelog != null) {
            mainTypeTagListData.clear();
            for (ClassScheduleConditionBean.ClassTypeBean bean : conditionsData.course_catelog) {
                IdNameBean idNameBean = new IdNameBean();
                idNameBean.id = bean.id;
                idNameBean.name = bean.title;
                mainTypeTagListData.add(new Pair<>(RecyclerViewItemViewEnum.IdNameSelectStatusItemView, idNameBean));
            }
            mainTypeTagsAdapter.notifyDataSetChanged();

            // Without a typeId, the first main type is preselected and its sub type labelled 全部 is
            // marked.
            if (!TextUtils.isEmpty(typeId)) {
                int index = 0;
                boolean over = false;

                // index stays equal to the position of bean in mainTypeTagListData, because that
                // list was built from course_catelog in the same order. Only the main type whose
                // sub types contain typeId gets its selected flag set and its sub types shown.
                for (ClassScheduleConditionBean.ClassTypeBean bean : conditionsData.course_catelog) {
                    for (ClassScheduleConditionBean.ClassSubTypeBean bean1 : bean.catelog_list) {
                        if (bean1.catelogid.equals(typeId)) {
                            typeText.setText(bean1.name);
                            over = true;
                            break;
                        }
                    }

                    // Example: typeId belongs to the second main type. The first pass leaves over
                    // false and index becomes 1. The second pass sets over, finds the entry with
                    // that id, selects position 1 and shows its sub types with typeId marked, then
                    // the loop ends.
                    for (Pair<RecyclerViewItemViewEnum, Object> dataBean : mainTypeTagListData) {
                        if (over && ((IdNameBean) dataBean.second).id.equals(bean.id)) {
                            ((IdNameBean) mainTypeTagListData.get(index).second).selected = true;
                            mainTypeTagsAdapter.notifyDataSetChanged();

                            refreshSubTypeListView(((IdNameBean) mainTypeTagListData.get(index).second).name, false);
                        }
                    }
                    if (over) break;
                    index++;
                }
            } else {
                ((IdNameBean) mainTypeTagListData.get(0).second).selected = true;
                mainTypeTagsAdapter.notifyDataSetChanged();

                refreshSubTypeListView(((IdNameBean) mainTypeTagListData.get(0).second).name, true);
            }
        }

        if (conditionsData.teacher_recommend != null) {
            teacherTagListData.clear();
            // The entry named 全部 is preselected and gets an empty id, so choosing it sends no
            // teacher filter.
            for (ClassScheduleConditionBean.TeacherBean bean : conditionsData.teacher_recommend) {
                ClassTypeTagBean tagBean = new ClassTypeTagBean();
                tagBean.id = bean.jiangshiid;
                tagBean.title = bean.jiangshiname;

                if (!TextUtils.isEmpty(bean.jiangshiname) && bean.jiangshiname.equals("全部")) {
                    tagBean.isSelected = true;
                    tagBean.title = bean.jiangshiname;
                    tagBean.id = "";
                }

                teacherTagListData.add(new Pair<>(RecyclerViewItemViewEnum.ClassTypeTagItemView, tagBean));
            }
            teacherTagsAdapter.notifyDataSetChanged();
        }

        // The full teacher list carries no selection state. Taps apply the filter directly.
        if (conditionsData.teacher != null) {
            teachersListData.clear();

            for (ClassScheduleConditionBean.TeacherBean bean : conditionsData.teacher) {
                IdNameBean idNameBean = new IdNameBean();
                idNameBean.id = bean.jiangshiid;
                idNameBean.name = bean.jiangshiname;

                teachersListData.add(new Pair<>(RecyclerViewItemViewEnum.IdNameItemView, idNameBean));
            }
            teachersAdapter.notifyDataSetChanged();
        }

        // The option labelled 全部 starts selected. Each option carries its own start_time and
        // end_time.
        if (conditionsData.time_option != null) {
            timeTagListData.clear();
            for (ClassScheduleConditionBean.TimeBean bean : conditionsData.time_option) {
                ClassTypeTagBean tagBean = new ClassTypeTagBean();
                tagBean.title = bean.label;
                tagBean.start_time = bean.start_time;
                tagBean.end_time = bean.end_time;

                if (bean.label.equals("全部")) {
                    tagBean.isSelected = true;
                }
                timeTagListData.add(new Pair<>(RecyclerViewItemViewEnum.ClassTypeTagItemView, tagBean));
            }
            timeTagsAdapter.notifyDataSetChanged();
        }

        // Same pattern as the teachers: the 全部 province is preselected with an empty id.
        if (conditionsData.hot_province != null) {
            areaTagListData.clear();
            for (ClassScheduleConditionBean.ProvinceBean bean : conditionsData.hot_province) {
                ClassTypeTagBean tagBean = new ClassTypeTagBean();
                tagBean.title = bean.province;
                tagBean.id = bean.provinceid;

                if (!TextUtils.isEmpty(bean.province) && bean.province.equals("全部")) {
                    tagBean.isSelected = true;
                    tagBean.title = bean.province;
                    tagBean.id = "";
                }
                areaTagListData.add(new Pair<>(RecyclerViewItemViewEnum.ClassTypeTagItemView, tagBean));
            }
            areaTagsAdapter.notifyDataSetChanged();
        }
        if (conditionsData.province != null) {
            LogUtils.json(new Gson().toJson(conditionsData.province));
            areaListData.clear();
            areaCharListData.clear();

            // Example: groups A with provinces x and y, and B with z, give areaListData A, x, y,
            // B, z and areaCharListData A, B, with A highlighted.
            for (ClassScheduleConditionBean.ProvinceGroupBean bean : conditionsData.province) {
                IdNameBean idNameBean = new IdNameBean();
                idNameBean.name = bean.key;
                areaListData.add(new Pair<>(RecyclerViewItemViewEnum.LetterItemView, idNameBean));
                areaCharListData.add(new Pair<>(RecyclerViewItemViewEnum.AreaCharItemView, idNameBean));
                // Only the first letter added starts highlighted, matching the top of the freshly
                // built area list.
                if (areaCharListData.size() == 1) {
                    idNameBean.selected = true;
                }
                if (bean.itmes != null) {
                    for (ClassScheduleConditionBean.ProvinceBean bean2 : bean.itmes) {
                        IdNameBean bean3 = new IdNameBean();
                        bean3.name = bean2.name;
                        bean3.id = bean2.provinceid;

                        areaListData.add(new Pair<>(RecyclerViewItemViewEnum.IdNameItemView, bean3));
                    }
                }
            }
            areaAdapter.notifyDataSetChanged();
            areaCharAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one page of classes using every filter in mParam. successCallBack or requestFailure
     * runs first, and then requestFinish reports the page to pageHelper.
     */
    private void loadData(int pageIndex) {
        // page and page_size are overwritten on each call. The other keys keep whatever the
        // filters last wrote.
        mParam.put("page", String.valueOf(pageIndex));
        mParam.put("page_size", String.valueOf(pageSize));

        HttpPostHelper.httpPost(getActivity(), Constant.API_CLASS_SCHEDULE_LIST, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String resultDesc) {
                super.successCallBack(resultDesc);
                LogUtils.json(resultDesc);
                // Stored in a field so that requestFinish, which runs after this callback, can
                // read the parsed page.
                list = new Gson().fromJson(resultDesc, ClassSchedulePageBean.class);

                requestSuccess = true;
            }

            @Override
            public void requestFailure(String code, String msg) {
                super.requestFailure(code, msg);

                requestSuccess = false;
            }

            @Override
            public void requestFinish() {
                super.requestFinish();
                // A missing body or a missing data list is reported as a failed page, the same as
                // a request failure.
                if (requestSuccess) {
                    if (list != null && list.data != null) {
                        List<Pair<RecyclerViewItemViewEnum, Object>> list2 = new ArrayList<>();
                        for (ClassInfoBean bean : list.data) {
                            // Each class is wrapped as an OffLineClassItemView row for the shared
                            // list adapter.
                            list2.add(new Pair<>(RecyclerViewItemViewEnum.OffLineClassItemView, bean));
                        }
                        pageHelper.loadSuccess(pageIndex, list2);
                    } else {
                        pageHelper.loadFailure(pageIndex);
                    }
                } else {
                    pageHelper.loadFailure(pageIndex);
                }
             }
        }, mParam);
    }


    /**
     * A single handler for the header tabs, the search and message buttons, and the confirm and
     * cancel buttons of the time, teacher and area panels.
     */
    @OnClick({R.id.timeCancelBtn,R.id.typeTag, R.id.timeTag, R.id.teacherTag, R.id.areaTag,R.id.msgBtn,R.id.searchBtn,R.id.timeConfirmBtn,R.id.teacherConfirmBtn,R.id.areaConfirmBtn,R.id.areaCancelBtn,R.id.teacherCancelBtn,R.id.areaFilterFrame,R.id.teacherFilterFrame,R.id.timeFilterFrame})
    public void click(View view) {
        // Header tags toggle their panel and close the others. Cancel buttons drop a filter and
        // confirm buttons apply the staged one; both reload page 1 and close the panel.
        switch (view.getId()) {
            case R.id.searchBtn:
                Bundle bundle2 = new Bundle();
                // Tells the search screen that it was opened from the class schedule.
                bundle2.putString("type", "classSchedule");

                ((TellaZoBaseActivity) getActivity()).jumpActivity(MainSearchActivity.class, bundle2, false);
                break;
            case R.id.msgBtn:
                ((TellaZoBaseActivity) getActivity()).jumpActivity(MessageCenterActivity.class, false);
                break;
            case R.id.typeTag:
                // Closes the other panels first, so at most one panel is open after the toggle.
                resetOtherTagStatus(R.id.typeTag);
                typeTag.setSelected(!typeTag.isSelected());
                typeFilterFrame.setVisibility(typeTag.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.timeTag:
                resetOtherTagStatus(R.id.timeTag);
                timeTag.setSelected(!timeTag.isSelected());
                timeFilterFrame.setVisibility(timeTag.isSelected() ? View.VISIBLE : View.GONE);

                break;
            case R.id.teacherTag:
                resetOtherTagStatus(R.id.teacherTag);
                teacherTag.setSelected(!teacherTag.isSelected());

                teacherFilterFrame.setVisibility(teacherTag.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.areaTag:
                resetOtherTagStatus(R.id.areaTag);
                areaTag.setSelected(!areaTag.isSelected());
                areaFilterFrame.setVisibility(areaTag.isSelected() ? View.VISIBLE : View.GONE);
                break;

            case R.id.timeCancelBtn:
                selectedTimeText = "时间";
                timeText.setText(selectedTimeText);
                mParam.put("start_time", "");
                mParam.put("end_time", "");

                for (Pair<RecyclerViewItemViewEnum, Object> bean : timeTagListData) {
                    ((ClassTypeTagBean) bean.second).isSelected = false;
                }
                timeTagsAdapter.notifyDataSetChanged();

                // The panel is open when its cancel button is pressed, so toggling the header
                // closes it. Cancel clears the filter and the staged text, and the list reloads
                // without it.
                loadData(1);
                timeTag.performClick();
                break;
            case R.id.timeConfirmBtn:
                // selectedTimeText is still null if no time tag has been tapped since start. In
                // that case the header keeps its text.
                if (selectedTimeText != null) {
                    timeText.setText(selectedTimeText);
                }
                loadData(1);
                timeTag.performClick();
                break;

            case R.id.teacherCancelBtn:
                // Default teacher label. teacher_id is cleared and every recommended tag is
                // unmarked.
                selectedTeacherText = "讲师";
                teacherText.setText(selectedTeacherText);
                mParam.put("teacher_id", "");

                for (Pair<RecyclerViewItemViewEnum, Object> bean : teacherTagListData) {
                    ((ClassTypeTagBean) bean.second).isSelected = false;
                }
                teacherTagsAdapter.notifyDataSetChanged();

                loadData(1);
                teacherTag.performClick();
                break;
            case R.id.teacherConfirmBtn:
                // teacher_id was already written by the tag tap, so confirm only updates the
                // label, reloads and closes.
                teacherText.setText(selectedTeacherText);
                loadData(1);
                teacherTag.performClick();
                break;

            case R.id.areaCancelBtn:
                // Default area label. province is cleared and every hot province tag is unmarked.
                selectedAreaText = "区域";
                areaText.setText(selectedAreaText);
                mParam.put("province", "");

                for (Pair<RecyclerViewItemViewEnum, Object> bean : areaTagListData) {
                    ((ClassTypeTagBean) bean.second).isSelected = false;
                }
                areaTagsAdapter.notifyDataSetChanged();

                loadData(1);
                areaTag.performClick();
                break;
            case R.id.areaConfirmBtn:
                // province was already written by the hot province tap. Confirm shows the staged
                // label, reloads and closes.
                areaText.setText(selectedAreaText);
                loadData(1);
                areaTag.performClick();

                break;
        }
    }

    /**
     * Deselects the three header tabs other than exceptId and hides their panels. The tab for
     * exceptId is left as it is, so the caller can toggle it. An id not listed here changes
     * nothing.
     */
    private void resetOtherTagStatus(int exceptId) {
        switch (exceptId) {
            case R.id.typeTag:
                areaTag.setSelected(false);
                timeTag.setSelected(false);
                teacherTag.setSelected(false);
                timeFilterFrame.setVisibility(View.GONE);
                teacherFilterFrame.setVisibility(View.GONE);
                areaFilterFrame.setVisibility(View.GONE);
                break;
            case R.id.timeTag:
                areaTag.setSelected(false);
                typeTag.setSelected(false);
                teacherTag.setSelected(false);
                typeFilterFrame.setVisibility(View.GONE);
                teacherFilterFrame.setVisibility(View.GONE);
                areaFilterFrame.setVisibility(View.GONE);
                break;
            case R.id.teacherTag:
                areaTag.setSelected(false);
                timeTag.setSelected(false);
                typeTag.setSelected(false);
                typeFilterFrame.setVisibility(View.GONE);
                timeFilterFrame.setVisibility(View.GONE);
                areaFilterFrame.setVisibility(View.GONE);
                break;
            case R.id.areaTag:
                typeTag.setSelected(false);
                timeTag.setSelected(false);
                teacherTag.setSelected(false);
                typeFilterFrame.setVisibility(View.GONE);
                timeFilterFrame.setVisibility(View.GONE);
                teacherFilterFrame.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Rebuilds the sub type grid for the main type whose title equals mainType, stopping at the
     * first match. If nothing matches, the grid ends up empty. selectFirst true marks the 全部 sub
     * type; false marks only the sub type whose id equals typeId.
     */
    private void refreshSubTypeListView(String mainType, boolean selectFirst) {
        typeTagListData.clear();
        for (ClassScheduleConditionBean.ClassTypeBean bean : conditionsData.course_catelog) {
            if (bean.title.equals(mainType)) {

                if (bean.catelog_list != null) {
                    for (ClassScheduleConditionBean.ClassSubTypeBean bean1 : bean.catelog_list) {
                        ClassTypeTagBean bean2 = new ClassTypeTagBean();
                        bean2.id = bean1.catelogid;
                        bean2.title = bean1.name;

                        if (selectFirst) {
                            if (bean1.name.equals("全部")) {
                                bean2.isSelected = true;
                            }
                        } else {
                            // Example: typeId "12" with sub types "11" and "12" marks only "12".
                            // When typeId is empty, none is marked.
                            if (!TextUtils.isEmpty(typeId) && bean2.id.equals(typeId)) {
                                bean2.isSelected = true;
                            }
                        }

                        Pair<RecyclerViewItemViewEnum, Object> pair = new Pair<>(RecyclerViewItemViewEnum.ClassTypeTagItemView, bean2);
                        typeTagListData.add(pair);
                    }
                    typeTagsAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Needs the views to be injected, since it writes to typeText. It sets catelog_id right away
     * and then refetches the conditions, so the matching main type and sub type end up selected
     * before page 1 reloads.
     */
    public void setType(String typeText, String typeId) {
        this.typeId = typeId;
        this.typeText.setText(TextUtils.isEmpty(typeText) ? "课程类型" : typeText);
        mParam.put("catelog_id", typeId);
        initData();
    }

    /**
     * Once initialised, every change of the hint, whether to visible or to hidden, calls initData
     * and so refetches the conditions and reloads page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (inited) {
            initData();
        }
    }

    /**
     * After login, reloads page 1 with the current filters. EventBus delivers the event on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginedEvent(UserLoginedEvent event) {
        loadData(1);
    }

    /**
     * Pairs with the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
