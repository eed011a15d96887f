package com.cyrilio.supercleaner;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrilio.supercleaner.databinding.ActivityAntivirusBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityAppManageBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityBatterySaverBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityCpuCoolerBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityMainBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityMemoryCleanBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityNotificationCleanerBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityResultBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivitySplashBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityVirusInfoBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityWebDetailBindingImpl;
import com.cyrilio.supercleaner.databinding.FragmentAppListBindingImpl;
import com.cyrilio.supercleaner.databinding.FragmentHomeBindingImpl;
import com.cyrilio.supercleaner.databinding.FragmentResultBindingImpl;
import com.cyrilio.supercleaner.databinding.FragmentSettingBindingImpl;
import com.cyrilio.supercleaner.databinding.IncludeItemVirusBindingImpl;
import com.cyrilio.supercleaner.databinding.RecycleItemVirusBindingImpl;
import com.cyrilio.supercleaner.databinding.RecycleItemVirusInfoBindingImpl;
import com.cyrilio.supercleaner.databinding.ViewAppCacheItemBindingImpl;
import com.cyrilio.supercleaner.databinding.ViewAppManageItemBindingImpl;
import com.cyrilio.supercleaner.databinding.ViewResultCoolerHeadItemBindingImpl;
import com.cyrilio.supercleaner.databinding.ViewResultHeadItemBindingImpl;
import com.cyrilio.supercleaner.databinding.ViewResultListItemBindingImpl;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to their generated binding classes. Layouts from other
 * modules are handled by the mappers returned from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below. Keep it in step if one is added
    // or removed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyrilio.base_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * These internal indices run from 1 to 23 and must stay positive and distinct.
   * SparseIntArray.get returns 0 for an id it doesn't hold, so 0 is reserved to mean "not a layout
   * of this module".
   */
  private static final int LAYOUT_ACTIVITYANTIVIRUS = 1;

  private static final int LAYOUT_ACTIVITYAPPMANAGE = 2;

  private static final int LAYOUT_ACTIVITYBATTERYSAVER = 3;

  private static final int LAYOUT_ACTIVITYCPUCOOLER = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMEMORYCLEAN = 6;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONCLEANER = 7;

  private static final int LAYOUT_ACTIVITYRESULT = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYVIRUSINFO = 10;

  private static final int LAYOUT_ACTIVITYWEBDETAIL = 11;

  private static final int LAYOUT_FRAGMENTAPPLIST = 12;

  private static final int LAYOUT_FRAGMENTHOME = 13;

  private static final int LAYOUT_FRAGMENTRESULT = 14;

  private static final int LAYOUT_FRAGMENTSETTING = 15;

  private static final int LAYOUT_INCLUDEITEMVIRUS = 16;

  private static final int LAYOUT_RECYCLEITEMVIRUS = 17;

  private static final int LAYOUT_RECYCLEITEMVIRUSINFO = 18;

  private static final int LAYOUT_VIEWAPPCACHEITEM = 19;

  private static final int LAYOUT_VIEWAPPMANAGEITEM = 20;

  private static final int LAYOUT_VIEWRESULTCOOLERHEADITEM = 21;

  private static final int LAYOUT_VIEWRESULTHEADITEM = 22;

  private static final int LAYOUT_VIEWRESULTLISTITEM = 23;

  /**
   * The initial capacity of 23 equals the number of entries put below. Each new layout needs a
   * constant, a put here, and a case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_antivirus, LAYOUT_ACTIVITYANTIVIRUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_manage, LAYOUT_ACTIVITYAPPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_saver, LAYOUT_ACTIVITYBATTERYSAVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpu_cooler, LAYOUT_ACTIVITYCPUCOOLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memory_clean, LAYOUT_ACTIVITYMEMORYCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_cleaner, LAYOUT_ACTIVITYNOTIFICATIONCLEANER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virus_info, LAYOUT_ACTIVITYVIRUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_detail, LAYOUT_ACTIVITYWEBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_list, LAYOUT_FRAGMENTAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_virus, LAYOUT_INCLUDEITEMVIRUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_virus, LAYOUT_RECYCLEITEMVIRUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_virus_info, LAYOUT_RECYCLEITEMVIRUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_cache_item, LAYOUT_VIEWAPPCACHEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_manage_item, LAYOUT_VIEWAPPMANAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_result_cooler_head_item, LAYOUT_VIEWRESULTCOOLERHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_result_head_item, LAYOUT_VIEWRESULTHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_result_list_item, LAYOUT_VIEWRESULTLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this yields 0. The check below then skips the switch, and the method
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a layout processed for data binding carries a tag naming its layout. A missing
      // tag means the view didn't come from such a layout, and that is treated as a hard error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below accepts exactly one tag, "layout/<name>_0". Any other tag on a known
      // layout throws IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANTIVIRUS: {
          // equals is called on the literal, so a non-String tag simply fails the match and
          // reaches the throw.
          if("layout/activity_antivirus_0".equals(tag)) {
            return new ActivityAntivirusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_antivirus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPMANAGE: {
          if("layout/activity_app_manage_0".equals(tag)) {
            return new ActivityAppManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSAVER: {
          if("layout/activity_battery_saver_0".equals(tag)) {
            return new ActivityBatterySaverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_saver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCPUCOOLER: {
          if("layout/activity_cpu_cooler_0".equals(tag)) {
            return new ActivityCpuCoolerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cpu_cooler is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORYCLEAN: {
          if("layout/activity_memory_clean_0".equals(tag)) {
            return new ActivityMemoryCleanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memory_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONCLEANER: {
          if("layout/activity_notification_cleaner_0".equals(tag)) {
            return new ActivityNotificationCleanerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_cleaner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULT: {
          if("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRUSINFO: {
          if("layout/activity_virus_info_0".equals(tag)) {
            return new ActivityVirusInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virus_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBDETAIL: {
          if("layout/activity_web_detail_0".equals(tag)) {
            return new ActivityWebDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLIST: {
          if("layout/fragment_app_list_0".equals(tag)) {
            return new FragmentAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMVIRUS: {
          if("layout/include_item_virus_0".equals(tag)) {
            return new IncludeItemVirusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_virus is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMVIRUS: {
          if("layout/recycle_item_virus_0".equals(tag)) {
            return new RecycleItemVirusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_virus is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMVIRUSINFO: {
          if("layout/recycle_item_virus_info_0".equals(tag)) {
            return new RecycleItemVirusInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_virus_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPCACHEITEM: {
          if("layout/view_app_cache_item_0".equals(tag)) {
            return new ViewAppCacheItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_app_cache_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPMANAGEITEM: {
          if("layout/view_app_manage_item_0".equals(tag)) {
            return new ViewAppManageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_app_manage_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTCOOLERHEADITEM: {
          if("layout/view_result_cooler_head_item_0".equals(tag)) {
            return new ViewResultCoolerHeadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_result_cooler_head_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTHEADITEM: {
          if("layout/view_result_head_item_0".equals(tag)) {
            return new ViewResultHeadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_result_head_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTLISTITEM: {
          if("layout/view_result_list_item_0".equals(tag)) {
            return new ViewResultListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_result_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup table. Null tells the caller this mapper
    // doesn't handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant: unknown ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views in the array are never
      // inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
