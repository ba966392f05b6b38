/*
 * Maps this module's layout resources to the binding classes the data binding library builds for
 * them, and maps them back again. A static SparseIntArray turns each R.layout id into a dense
 * internal id from 1 to 56. getDataBinder looks that id up and insists the root view carries a
 * tag. It then divides the id into a group of 50 and calls one of two switch methods, which check
 * the tag string and construct the matching BindingImpl. getLayoutId does the reverse, from tag
 * string to R.layout id, through a HashMap held in a nested class. convertBrIdToString resolves
 * binding variable ids, and collectDependencies hands over the base-adapters mapper from the
 * library.
 */
package cn.tellazo.hdzx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.databinding.ActivityAllCricleBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityAllTopicBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityCirceBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityCircleGatherBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityCricleInfoBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityCriclePersonnelBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityDraftBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityEditCircleBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityEditDynamicBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityMembersManagerBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityPushArticleBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityRelevantCourseBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityReportBindingImpl;
import cn.tellazo.hdzx.databinding.ActivitySearchTopicBindingImpl;
import cn.tellazo.hdzx.databinding.ActivitySelectManagerBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityShowImageBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityTopicBindingImpl;
import cn.tellazo.hdzx.databinding.ActivityTopicInfoBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterAddImageSelectBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCircleItemContentBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCircleItemTitleBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCircleTopBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCollectLiveBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCommentDialogBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCricleAllPersonnelBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCricleListBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCricleManagerBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCriclePersonnelBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterCricleTypeBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterDraftBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterDynamicBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterFocusCircleBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterLastSalonItemBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterMembersManagerBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterOfflineCourseBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterOnlineCourseBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterRecommendCircleBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterRelatedCouseBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterReportBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterSearchCricleBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterSearchTopicBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterSelectCirceBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterSelectManagerBindingImpl;
import cn.tellazo.hdzx.databinding.AdapterTopicBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentCirceBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentCircleManagerBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentCourseBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentDynamicBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentFocusBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentFoundBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentHotPostBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentLocalBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentMyCollectLiveBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentNewMycollectOnlineBindingImpl;
import cn.tellazo.hdzx.databinding.FragmentSearchResultsBindingImpl;
import cn.tellazo.hdzx.databinding.LayoutCirclePosterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own; every table they read is static and filled once during
 * class initialization. After that it is only read. The JVM finishes a class's static initializer
 * before any thread can use the class, so every caller sees the fully populated tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * must keep meaning "not a layout of this module". The ids also run without gaps, and the group
   * arithmetic in getDataBinder depends on that. They are ordered activity, adapter, fragment,
   * then layout, alphabetically within each prefix.
   */
  private static final int LAYOUT_ACTIVITYALLCRICLE = 1;

  private static final int LAYOUT_ACTIVITYALLTOPIC = 2;

  private static final int LAYOUT_ACTIVITYCIRCE = 3;

  private static final int LAYOUT_ACTIVITYCIRCLEGATHER = 4;

  private static final int LAYOUT_ACTIVITYCRICLEINFO = 5;

  private static final int LAYOUT_ACTIVITYCRICLEPERSONNEL = 6;

  private static final int LAYOUT_ACTIVITYDRAFT = 7;

  private static final int LAYOUT_ACTIVITYEDITCIRCLE = 8;

  private static final int LAYOUT_ACTIVITYEDITDYNAMIC = 9;

  private static final int LAYOUT_ACTIVITYMEMBERSMANAGER = 10;

  private static final int LAYOUT_ACTIVITYPUSHARTICLE = 11;

  private static final int LAYOUT_ACTIVITYRELEVANTCOURSE = 12;

  private static final int LAYOUT_ACTIVITYREPORT = 13;

  private static final int LAYOUT_ACTIVITYSEARCHTOPIC = 14;

  private static final int LAYOUT_ACTIVITYSELECTMANAGER = 15;

  private static final int LAYOUT_ACTIVITYSHOWIMAGE = 16;

  private static final int LAYOUT_ACTIVITYTOPIC = 17;

  /**
   * Internal id 18 is the last activity layout; adapter layouts follow from 19.
   */
  private static final int LAYOUT_ACTIVITYTOPICINFO = 18;

  private static final int LAYOUT_ADAPTERADDIMAGESELECT = 19;

  private static final int LAYOUT_ADAPTERCIRCLEITEMCONTENT = 20;

  private static final int LAYOUT_ADAPTERCIRCLEITEMTITLE = 21;

  private static final int LAYOUT_ADAPTERCIRCLETOP = 22;

  private static final int LAYOUT_ADAPTERCOLLECTLIVE = 23;

  private static final int LAYOUT_ADAPTERCOMMENTDIALOG = 24;

  private static final int LAYOUT_ADAPTERCRICLEALLPERSONNEL = 25;

  private static final int LAYOUT_ADAPTERCRICLELIST = 26;

  private static final int LAYOUT_ADAPTERCRICLEMANAGER = 27;

  private static final int LAYOUT_ADAPTERCRICLEPERSONNEL = 28;

  private static final int LAYOUT_ADAPTERCRICLETYPE = 29;

  private static final int LAYOUT_ADAPTERDRAFT = 30;

  private static final int LAYOUT_ADAPTERDYNAMIC = 31;

  private static final int LAYOUT_ADAPTERFOCUSCIRCLE = 32;

  private static final int LAYOUT_ADAPTERLASTSALONITEM = 33;

  private static final int LAYOUT_ADAPTERMEMBERSMANAGER = 34;

  private static final int LAYOUT_ADAPTEROFFLINECOURSE = 35;

  private static final int LAYOUT_ADAPTERONLINECOURSE = 36;

  private static final int LAYOUT_ADAPTERRECOMMENDCIRCLE = 37;

  private static final int LAYOUT_ADAPTERRELATEDCOUSE = 38;

  private static final int LAYOUT_ADAPTERREPORT = 39;

  private static final int LAYOUT_ADAPTERSEARCHCRICLE = 40;

  private static final int LAYOUT_ADAPTERSEARCHTOPIC = 41;

  private static final int LAYOUT_ADAPTERSELECTCIRCE = 42;

  private static final int LAYOUT_ADAPTERSELECTMANAGER = 43;

  /**
   * Internal id 44 is the last adapter layout; fragment layouts start at 45.
   */
  private static final int LAYOUT_ADAPTERTOPIC = 44;

  private static final int LAYOUT_FRAGMENTCIRCE = 45;

  private static final int LAYOUT_FRAGMENTCIRCLEMANAGER = 46;

  private static final int LAYOUT_FRAGMENTCOURSE = 47;

  private static final int LAYOUT_FRAGMENTDYNAMIC = 48;

  private static final int LAYOUT_FRAGMENTFOCUS = 49;

  /**
   * Internal id 50 is the highest id in the first group: (50 - 1) / 50 = 0, so it is still served
   * by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTFOUND = 50;

  /**
   * Internal id 51 is the first id of the second group: (51 - 1) / 50 = 1, so
   * internalGetViewDataBinding1 serves it and every id above it.
   */
  private static final int LAYOUT_FRAGMENTHOTPOST = 51;

  private static final int LAYOUT_FRAGMENTLOCAL = 52;

  private static final int LAYOUT_FRAGMENTMYCOLLECTLIVE = 53;

  private static final int LAYOUT_FRAGMENTNEWMYCOLLECTONLINE = 54;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTS = 55;

  /**
   * Internal id 56 is the highest id and equals the number of layouts, which is why both lookup
   * tables are created with capacity 56.
   */
  private static final int LAYOUT_LAYOUTCIRCLEPOSTER = 56;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 56 is
   * only a starting size; SparseIntArray grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Adding a layout takes four matching edits: a new constant, a put here, a case in the switch
    // method chosen by (id - 1) / 50, and its tag string in InnerLayoutIdLookup. If any one is
    // left out, getDataBinder returns null or throws for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_all_cricle, LAYOUT_ACTIVITYALLCRICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_all_topic, LAYOUT_ACTIVITYALLTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_circe, LAYOUT_ACTIVITYCIRCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_circle_gather, LAYOUT_ACTIVITYCIRCLEGATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_cricle_info, LAYOUT_ACTIVITYCRICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_cricle_personnel, LAYOUT_ACTIVITYCRICLEPERSONNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_draft, LAYOUT_ACTIVITYDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_edit_circle, LAYOUT_ACTIVITYEDITCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_edit_dynamic, LAYOUT_ACTIVITYEDITDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_members_manager, LAYOUT_ACTIVITYMEMBERSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_push_article, LAYOUT_ACTIVITYPUSHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_relevant_course, LAYOUT_ACTIVITYRELEVANTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_search_topic, LAYOUT_ACTIVITYSEARCHTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_select_manager, LAYOUT_ACTIVITYSELECTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_show_image, LAYOUT_ACTIVITYSHOWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.activity_topic_info, LAYOUT_ACTIVITYTOPICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_add_image_select, LAYOUT_ADAPTERADDIMAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_circle_item_content, LAYOUT_ADAPTERCIRCLEITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_circle_item_title, LAYOUT_ADAPTERCIRCLEITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_circle_top, LAYOUT_ADAPTERCIRCLETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_collect_live, LAYOUT_ADAPTERCOLLECTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_comment_dialog, LAYOUT_ADAPTERCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_cricle_all_personnel, LAYOUT_ADAPTERCRICLEALLPERSONNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_cricle_list, LAYOUT_ADAPTERCRICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_cricle_manager, LAYOUT_ADAPTERCRICLEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_cricle_personnel, LAYOUT_ADAPTERCRICLEPERSONNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_cricle_type, LAYOUT_ADAPTERCRICLETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_draft, LAYOUT_ADAPTERDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_dynamic, LAYOUT_ADAPTERDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_focus_circle, LAYOUT_ADAPTERFOCUSCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_last_salon_item, LAYOUT_ADAPTERLASTSALONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_members_manager, LAYOUT_ADAPTERMEMBERSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_offline_course, LAYOUT_ADAPTEROFFLINECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_online_course, LAYOUT_ADAPTERONLINECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_recommend_circle, LAYOUT_ADAPTERRECOMMENDCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_related_couse, LAYOUT_ADAPTERRELATEDCOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_report, LAYOUT_ADAPTERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_search_cricle, LAYOUT_ADAPTERSEARCHCRICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_search_topic, LAYOUT_ADAPTERSEARCHTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_select_circe, LAYOUT_ADAPTERSELECTCIRCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_select_manager, LAYOUT_ADAPTERSELECTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.adapter_topic, LAYOUT_ADAPTERTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_circe, LAYOUT_FRAGMENTCIRCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_circle_manager, LAYOUT_FRAGMENTCIRCLEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_dynamic, LAYOUT_FRAGMENTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_focus, LAYOUT_FRAGMENTFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_found, LAYOUT_FRAGMENTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_hot_post, LAYOUT_FRAGMENTHOTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_local, LAYOUT_FRAGMENTLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_my_collect_live, LAYOUT_FRAGMENTMYCOLLECTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_new_mycollect_online, LAYOUT_FRAGMENTNEWMYCOLLECTONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.fragment_search_results, LAYOUT_FRAGMENTSEARCHRESULTS);
    // This is the last of the 56 puts, and it pairs the highest internal id with the layout_
    // prefixed resource.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.tellazo.hdzx.R.layout.layout_circle_poster, LAYOUT_LAYOUTCIRCLEPOSTER);
  }

  /**
   * Builds bindings for internal ids 1 to 50, the group where (id - 1) / 50 == 0. Each case
   * accepts exactly one tag, "layout/" plus the layout name plus "_0". A different tag throws
   * IllegalArgumentException naming the layout and the tag it got. An id not listed here leaves
   * the switch and yields null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: R.layout.activity_all_cricle maps to internal id 1 in the table above. The view's
      // tag must equal "layout/activity_all_cricle_0" for an ActivityAllCricleBindingImpl to be
      // built from the given component and view.
      case  LAYOUT_ACTIVITYALLCRICLE: {
        // Calling equals on the string literal means a tag of any other type, such as an Integer,
        // simply fails the match and reaches the throw. A null tag would not throw
        // NullPointerException here either, though getDataBinder already rejects it first.
        if ("layout/activity_all_cricle_0".equals(tag)) {
          return new ActivityAllCricleBindingImpl(component, view);
        }
        // The mismatch throws instead of returning null. Null is the answer for "layout unknown to
        // this mapper", so a known layout whose view carries the wrong tag is reported as an error
        // rather than treated as unknown.
        throw new IllegalArgumentException("The tag for activity_all_cricle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLTOPIC: {
        if ("layout/activity_all_topic_0".equals(tag)) {
          return new ActivityAllTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCE: {
        if ("layout/activity_circe_0".equals(tag)) {
          return new ActivityCirceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLEGATHER: {
        if ("layout/activity_circle_gather_0".equals(tag)) {
          return new ActivityCircleGatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_gather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRICLEINFO: {
        if ("layout/activity_cricle_info_0".equals(tag)) {
          return new ActivityCricleInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cricle_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRICLEPERSONNEL: {
        if ("layout/activity_cricle_personnel_0".equals(tag)) {
          return new ActivityCriclePersonnelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cricle_personnel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAFT: {
        if ("layout/activity_draft_0".equals(tag)) {
          return new ActivityDraftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCIRCLE: {
        if ("layout/activity_edit_circle_0".equals(tag)) {
          return new ActivityEditCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITDYNAMIC: {
        if ("layout/activity_edit_dynamic_0".equals(tag)) {
          return new ActivityEditDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSMANAGER: {
        if ("layout/activity_members_manager_0".equals(tag)) {
          return new ActivityMembersManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_members_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHARTICLE: {
        if ("layout/activity_push_article_0".equals(tag)) {
          return new ActivityPushArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELEVANTCOURSE: {
        if ("layout/activity_relevant_course_0".equals(tag)) {
          return new ActivityRelevantCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_relevant_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORT: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHTOPIC: {
        if ("layout/activity_search_topic_0".equals(tag)) {
          return new ActivitySearchTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTMANAGER: {
        if ("layout/activity_select_manager_0".equals(tag)) {
          return new ActivitySelectManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWIMAGE: {
        if ("layout/activity_show_image_0".equals(tag)) {
          return new ActivityShowImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPIC: {
        if ("layout/activity_topic_0".equals(tag)) {
          return new ActivityTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICINFO: {
        if ("layout/activity_topic_info_0".equals(tag)) {
          return new ActivityTopicInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_info is invalid. Received: " + tag);
      }
      // Internal id 19 is the first adapter case. The tag pattern is the same as for activities:
      // the prefix "layout/", the resource name, then "_0".
      case  LAYOUT_ADAPTERADDIMAGESELECT: {
        if ("layout/adapter_add_image_select_0".equals(tag)) {
          return new AdapterAddImageSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_add_image_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCIRCLEITEMCONTENT: {
        if ("layout/adapter_circle_item_content_0".equals(tag)) {
          return new AdapterCircleItemContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_circle_item_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCIRCLEITEMTITLE: {
        if ("layout/adapter_circle_item_title_0".equals(tag)) {
          return new AdapterCircleItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_circle_item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCIRCLETOP: {
        if ("layout/adapter_circle_top_0".equals(tag)) {
          return new AdapterCircleTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_circle_top is invalid. Received: " + tag);
      }
      // Worked routing: adapter_collect_live is internal id 23, and (23 - 1) / 50 = 0, so
      // getDataBinder sends it here.
      case  LAYOUT_ADAPTERCOLLECTLIVE: {
        if ("layout/adapter_collect_live_0".equals(tag)) {
          return new AdapterCollectLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCOMMENTDIALOG: {
        if ("layout/adapter_comment_dialog_0".equals(tag)) {
          return new AdapterCommentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_comment_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCRICLEALLPERSONNEL: {
        if ("layout/adapter_cricle_all_personnel_0".equals(tag)) {
          return new AdapterCricleAllPersonnelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cricle_all_personnel is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCRICLELIST: {
        if ("layout/adapter_cricle_list_0".equals(tag)) {
          return new AdapterCricleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cricle_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCRICLEMANAGER: {
        if ("layout/adapter_cricle_manager_0".equals(tag)) {
          return new AdapterCricleManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cricle_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCRICLEPERSONNEL: {
        if ("layout/adapter_cricle_personnel_0".equals(tag)) {
          return new AdapterCriclePersonnelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cricle_personnel is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCRICLETYPE: {
        if ("layout/adapter_cricle_type_0".equals(tag)) {
          return new AdapterCricleTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cricle_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDRAFT: {
        if ("layout/adapter_draft_0".equals(tag)) {
          return new AdapterDraftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDYNAMIC: {
        if ("layout/adapter_dynamic_0".equals(tag)) {
          return new AdapterDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFOCUSCIRCLE: {
        if ("layout/adapter_focus_circle_0".equals(tag)) {
          return new AdapterFocusCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_focus_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLASTSALONITEM: {
        if ("layout/adapter_last_salon_item_0".equals(tag)) {
          return new AdapterLastSalonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_last_salon_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMEMBERSMANAGER: {
        if ("layout/adapter_members_manager_0".equals(tag)) {
          return new AdapterMembersManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_members_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROFFLINECOURSE: {
        if ("layout/adapter_offline_course_0".equals(tag)) {
          return new AdapterOfflineCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_offline_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERONLINECOURSE: {
        if ("layout/adapter_online_course_0".equals(tag)) {
          return new AdapterOnlineCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_online_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERRECOMMENDCIRCLE: {
        if ("layout/adapter_recommend_circle_0".equals(tag)) {
          return new AdapterRecommendCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_recommend_circle is invalid. Received: " + tag);
      }
      // Names such as "couse" appear unchanged in the constant, the tag literal, the resource name
      // and the class name. All four must stay identical for the lookup to succeed.
      case  LAYOUT_ADAPTERRELATEDCOUSE: {
        if ("layout/adapter_related_couse_0".equals(tag)) {
          return new AdapterRelatedCouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_related_couse is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERREPORT: {
        if ("layout/adapter_report_0".equals(tag)) {
          return new AdapterReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHCRICLE: {
        if ("layout/adapter_search_cricle_0".equals(tag)) {
          return new AdapterSearchCricleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_cricle is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHTOPIC: {
        if ("layout/adapter_search_topic_0".equals(tag)) {
          return new AdapterSearchTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSELECTCIRCE: {
        if ("layout/adapter_select_circe_0".equals(tag)) {
          return new AdapterSelectCirceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_circe is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSELECTMANAGER: {
        if ("layout/adapter_select_manager_0".equals(tag)) {
          return new AdapterSelectManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTOPIC: {
        if ("layout/adapter_topic_0".equals(tag)) {
          return new AdapterTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_topic is invalid. Received: " + tag);
      }
      // Internal id 45 begins the fragment layouts, but the cases here stop at 50. Fragment ids 51
      // and up are in internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTCIRCE: {
        if ("layout/fragment_circe_0".equals(tag)) {
          return new FragmentCirceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circe is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCIRCLEMANAGER: {
        if ("layout/fragment_circle_manager_0".equals(tag)) {
          return new FragmentCircleManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSE: {
        if ("layout/fragment_course_0".equals(tag)) {
          return new FragmentCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMIC: {
        if ("layout/fragment_dynamic_0".equals(tag)) {
          return new FragmentDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOCUS: {
        if ("layout/fragment_focus_0".equals(tag)) {
          return new FragmentFocusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_focus is invalid. Received: " + tag);
      }
      // Internal id 50, fragment_found, is the upper boundary of this method. The next fragment
      // id, 51, is served by the other switch.
      case  LAYOUT_FRAGMENTFOUND: {
        if ("layout/fragment_found_0".equals(tag)) {
          return new FragmentFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_found is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case above, for example 51 to 56 if this method were
    // called directly. getDataBinder never routes those ids here.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 56, the group where (id - 1) / 50 == 1. Each case uses
   * the same tag check and exception as internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked routing: fragment_hot_post is internal id 51, and (51 - 1) / 50 = 1, so it is the
      // first case of this group.
      case  LAYOUT_FRAGMENTHOTPOST: {
        if ("layout/fragment_hot_post_0".equals(tag)) {
          return new FragmentHotPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_post is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCAL: {
        if ("layout/fragment_local_0".equals(tag)) {
          return new FragmentLocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCOLLECTLIVE: {
        if ("layout/fragment_my_collect_live_0".equals(tag)) {
          return new FragmentMyCollectLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_collect_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWMYCOLLECTONLINE: {
        if ("layout/fragment_new_mycollect_online_0".equals(tag)) {
          return new FragmentNewMycollectOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_mycollect_online is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRESULTS: {
        if ("layout/fragment_search_results_0".equals(tag)) {
          return new FragmentSearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_results is invalid. Received: " + tag);
      }
      // Internal id 56 is the last case. A layout added after it as id 57 would still compute
      // group 1, since (57 - 1) / 50 = 1, so it needs a case in this method.
      case  LAYOUT_LAYOUTCIRCLEPOSTER: {
        if ("layout/layout_circle_poster_0".equals(tag)) {
          return new LayoutCirclePosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_poster is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 56. getDataBinder never passes such an id here.
    return null;
  }

  /**
   * Resolves a binding for a layout inflated with a single root view. It returns null when
   * layoutId is not in the table. It throws RuntimeException when the root view has no tag, and
   * IllegalArgumentException when the tag does not match the layout. Otherwise it returns a new
   * BindingImpl built from the component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table reads as 0. That fails the test below, and the method
    // returns null without ever reading the view's tag.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the layout is known to belong here, so views from foreign
      // layouts are never required to carry a tag.
      Object tag = view.getTag();
      // A missing tag gets its own message here, kept apart from the tag-mismatch exceptions
      // thrown inside the switch methods.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 makes the ids start from 0 before dividing into blocks of 50. Example: id 50
      // gives 49 / 50 = 0, and id 51 gives 50 / 50 = 1. Without the subtraction, id 50 would land
      // in group 1, which has no case for it.
      int variant = (internalId - 1) / 50;
      // With a highest id of 56, the group is only ever 0 or 1, since 55 / 50 = 1. An internal id
      // of 101 or more would give group 2, match no case and fall through to null.
      switch(variant) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // This is the answer for any layout that is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles a layout inflated with several root views. A null or empty array returns null straight
   * away. For a known layout, it throws if the first view has no tag. Every path after that
   * returns null, so this method never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Trying to examine the tag.
    if (views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload: 0 means the layout is not one of the
    // 56 listed here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only views[0] is inspected. Tags on the remaining views in the array are not checked.
      View view = views[0];
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into its R.layout id. Example: "layout/adapter_draft_0" returns
   * R.layout.adapter_draft. A null tag and an unknown tag both return 0, matching the "no layout"
   * meaning that 0 has in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map access, so a null tag never reaches the HashMap and
    // never forces InnerLayoutIdLookup to load.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initializer. The
    // 56-entry map is therefore built on the first getLayoutId call with a non-null tag, not when
    // this mapper is created.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns null for a missing key, so the null test must come before auto-unboxing to int;
    // unboxing a null Integer would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id. Only id 0 is stored, mapped to "_all". Any
   * other id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list holding a new base-adapters mapper on every call. The capacity
   * of 1 fits that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names in their own nested class, so the SparseArray is created only
   * when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 with the name "_all" is the only entry, which is why the array is sized 1.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The inverse of the tag checks in the two switch methods: each key is a tag string accepted
   * there, and each value is the R.layout id that maps to the matching internal id. A key that
   * differs from its case literal makes getLayoutId and getDataBinder disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 56 matches the entry count, but it is only an initial size. HashMap resizes
     * itself as entries exceed its load-factor threshold.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key is "layout/", then the resource name, then "_0". Example: the resource
      // activity_all_cricle has the key "layout/activity_all_cricle_0", the same literal tested at
      // the first switch case.
      sKeys.put("layout/activity_all_cricle_0", cn.tellazo.hdzx.R.layout.activity_all_cricle);
      sKeys.put("layout/activity_all_topic_0", cn.tellazo.hdzx.R.layout.activity_all_topic);
      sKeys.put("layout/activity_circe_0", cn.tellazo.hdzx.R.layout.activity_circe);
      sKeys.put("layout/activity_circle_gather_0", cn.tellazo.hdzx.R.layout.activity_circle_gather);
      sKeys.put("layout/activity_cricle_info_0", cn.tellazo.hdzx.R.layout.activity_cricle_info);
      sKeys.put("layout/activity_cricle_personnel_0", cn.tellazo.hdzx.R.layout.activity_cricle_personnel);
      sKeys.put("layout/activity_draft_0", cn.tellazo.hdzx.R.layout.activity_draft);
      sKeys.put("layout/activity_edit_circle_0", cn.tellazo.hdzx.R.layout.activity_edit_circle);
      sKeys.put("layout/activity_edit_dynamic_0", cn.tellazo.hdzx.R.layout.activity_edit_dynamic);
      sKeys.put("layout/activity_members_manager_0", cn.tellazo.hdzx.R.layout.activity_members_manager);
      sKeys.put("layout/activity_push_article_0", cn.tellazo.hdzx.R.layout.activity_push_article);
      sKeys.put("layout/activity_relevant_course_0", cn.tellazo.hdzx.R.layout.activity_relevant_course);
      sKeys.put("layout/activity_report_0", cn.tellazo.hdzx.R.layout.activity_report);
      sKeys.put("layout/activity_search_topic_0", cn.tellazo.hdzx.R.layout.activity_search_topic);
      sKeys.put("layout/activity_select_manager_0", cn.tellazo.hdzx.R.layout.activity_select_manager);
      sKeys.put("layout/activity_show_image_0", cn.tellazo.hdzx.R.layout.activity_show_image);
      sKeys.put("layout/activity_topic_0", cn.tellazo.hdzx.R.layout.activity_topic);
      sKeys.put("layout/activity_topic_info_0", cn.tellazo.hdzx.R.layout.activity_topic_info);
      sKeys.put("layout/adapter_add_image_select_0", cn.tellazo.hdzx.R.layout.adapter_add_image_select);
      sKeys.put("layout/adapter_circle_item_content_0", cn.tellazo.hdzx.R.layout.adapter_circle_item_content);
      sKeys.put("layout/adapter_circle_item_title_0", cn.tellazo.hdzx.R.layout.adapter_circle_item_title);
      sKeys.put("layout/adapter_circle_top_0", cn.tellazo.hdzx.R.layout.adapter_circle_top);
      sKeys.put("layout/adapter_collect_live_0", cn.tellazo.hdzx.R.layout.adapter_collect_live);
      sKeys.put("layout/adapter_comment_dialog_0", cn.tellazo.hdzx.R.layout.adapter_comment_dialog);
      sKeys.put("layout/adapter_cricle_all_personnel_0", cn.tellazo.hdzx.R.layout.adapter_cricle_all_personnel);
      sKeys.put("layout/adapter_cricle_list_0", cn.tellazo.hdzx.R.layout.adapter_cricle_list);
      sKeys.put("layout/adapter_cricle_manager_0", cn.tellazo.hdzx.R.layout.adapter_cricle_manager);
      sKeys.put("layout/adapter_cricle_personnel_0", cn.tellazo.hdzx.R.layout.adapter_cricle_personnel);
      sKeys.put("layout/adapter_cricle_type_0", cn.tellazo.hdzx.R.layout.adapter_cricle_type);
      sKeys.put("layout/adapter_draft_0", cn.tellazo.hdzx.R.layout.adapter_draft);
      sKeys.put("layout/adapter_dynamic_0", cn.tellazo.hdzx.R.layout.adapter_dynamic);
      sKeys.put("layout/adapter_focus_circle_0", cn.tellazo.hdzx.R.layout.adapter_focus_circle);
      sKeys.put("layout/adapter_last_salon_item_0", cn.tellazo.hdzx.R.layout.adapter_last_salon_item);
      sKeys.put("layout/adapter_members_manager_0", cn.tellazo.hdzx.R.layout.adapter_members_manager);
      sKeys.put("layout/adapter_offline_course_0", cn.tellazo.hdzx.R.layout.adapter_offline_course);
      sKeys.put("layout/adapter_online_course_0", cn.tellazo.hdzx.R.layout.adapter_online_course);
      sKeys.put("layout/adapter_recommend_circle_0", cn.tellazo.hdzx.R.layout.adapter_recommend_circle);
      sKeys.put("layout/adapter_related_couse_0", cn.tellazo.hdzx.R.layout.adapter_related_couse);
      sKeys.put("layout/adapter_report_0", cn.tellazo.hdzx.R.layout.adapter_report);
      sKeys.put("layout/adapter_search_cricle_0", cn.tellazo.hdzx.R.layout.adapter_search_cricle);
      sKeys.put("layout/adapter_search_topic_0", cn.tellazo.hdzx.R.layout.adapter_search_topic);
      sKeys.put("layout/adapter_select_circe_0", cn.tellazo.hdzx.R.layout.adapter_select_circe);
      sKeys.put("layout/adapter_select_manager_0", cn.tellazo.hdzx.R.layout.adapter_select_manager);
      sKeys.put("layout/adapter_topic_0", cn.tellazo.hdzx.R.layout.adapter_topic);
      sKeys.put("layout/fragment_circe_0", cn.tellazo.hdzx.R.layout.fragment_circe);
      sKeys.put("layout/fragment_circle_manager_0", cn.tellazo.hdzx.R.layout.fragment_circle_manager);
      sKeys.put("layout/fragment_course_0", cn.tellazo.hdzx.R.layout.fragment_course);
      sKeys.put("layout/fragment_dynamic_0", cn.tellazo.hdzx.R.layout.fragment_dynamic);
      sKeys.put("layout/fragment_focus_0", cn.tellazo.hdzx.R.layout.fragment_focus);
      sKeys.put("layout/fragment_found_0", cn.tellazo.hdzx.R.layout.fragment_found);
      sKeys.put("layout/fragment_hot_post_0", cn.tellazo.hdzx.R.layout.fragment_hot_post);
      sKeys.put("layout/fragment_local_0", cn.tellazo.hdzx.R.layout.fragment_local);
      sKeys.put("layout/fragment_my_collect_live_0", cn.tellazo.hdzx.R.layout.fragment_my_collect_live);
      sKeys.put("layout/fragment_new_mycollect_online_0", cn.tellazo.hdzx.R.layout.fragment_new_mycollect_online);
      sKeys.put("layout/fragment_search_results_0", cn.tellazo.hdzx.R.layout.fragment_search_results);
      // This is the last of the 56 entries, matching the last case of internalGetViewDataBinding1
      // and the last put into INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_circle_poster_0", cn.tellazo.hdzx.R.layout.layout_circle_poster);
    }
  }
}
