/*
 * Resolves data-binding objects for six layouts from a layout resource id and the root view's tag.
 * A resource id is first turned into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks that the root view carries the exact tag expected for that layout and
 * builds the matching binding class. Layouts absent from the table yield null, and
 * collectDependencies supplies the adapters library's mapper alongside this one. getLayoutId does
 * the reverse, turning a root tag back into its layout resource id.
 */
package com.cyrilio.supercleaner;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrilio.supercleaner.databinding.ActivityAntivirusBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityMainBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityNotificationCleanerBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityResultBindingImpl;
import com.cyrilio.supercleaner.databinding.ActivityVirusInfoBindingImpl;
import com.cyrilio.supercleaner.databinding.RecycleItemVirusBindingImpl;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The data-binding adapters library's mapper; base_module has no layouts of its own here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * These internal indices (from 1 to 23, as first numbered) must stay positive and distinct.
   * SparseIntArray.get returns 0 for an id it doesn't hold, so 0 is reserved to mean "not a layout
   * of this module".
   */
  private static final int LAYOUT_ACTIVITYANTIVIRUS = 1;

  /**
   * The gaps between values, such as 2 to 4 and 6, do not matter; lookups only need each value to
   * be positive and distinct.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONCLEANER = 7;

  private static final int LAYOUT_ACTIVITYRESULT = 8;

  private static final int LAYOUT_ACTIVITYVIRUSINFO = 10;

  private static final int LAYOUT_RECYCLEITEMVIRUS = 17;

  /**
   * The initial capacity of 6 equals the number of entries put below. Each new layout needs a
   * constant, a put here, and a case in getDataBinder. The older screens joined into the program
   * (and the layouts the program's mapper answers) have no entry here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Keys are layout resource ids and values are internal indices; the six indices put here are
    // distinct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_antivirus, LAYOUT_ACTIVITYANTIVIRUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_cleaner, LAYOUT_ACTIVITYNOTIFICATIONCLEANER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virus_info, LAYOUT_ACTIVITYVIRUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_virus, LAYOUT_RECYCLEITEMVIRUS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not put in the static block reads back as 0, which skips the block below and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only layouts found in the table require a tag. A known layout whose root has no tag fails
      // with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANTIVIRUS: {
          // The tag must equal this exact string, including the _0 suffix. Any other value for
          // this layout, such as a tag ending in _1, throws IllegalArgumentException naming the
          // received tag.
          if("layout/activity_antivirus_0".equals(tag)) {
            return new ActivityAntivirusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_antivirus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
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
        case  LAYOUT_ACTIVITYVIRUSINFO: {
          if("layout/activity_virus_info_0".equals(tag)) {
            return new ActivityVirusInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virus_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMVIRUS: {
          if("layout/recycle_item_virus_0".equals(tag)) {
            return new RecycleItemVirusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_virus is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, since every known layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a missing tag throws; otherwise
      // the method still returns null, because no binding here is built from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** No binding variable of this module is looked up by name. */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }

  /** The layout of a root tag such as "layout/activity_main_0", for the layouts above. */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because a switch on a null String throws NullPointerException; null therefore
    // maps to 0, like an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_antivirus_0": return R.layout.activity_antivirus;
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/activity_notification_cleaner_0": return R.layout.activity_notification_cleaner;
      case "layout/activity_result_0": return R.layout.activity_result;
      case "layout/activity_virus_info_0": return R.layout.activity_virus_info;
      case "layout/recycle_item_virus_0": return R.layout.recycle_item_virus;
      // 0 is the same "not a layout of this module" value that the lookup table reserves.
      default: return 0;
    }
  }
}
