/*
 * Maps layout resource ids and view tags to the binding classes that wrap inflated views. A caller
 * passes getDataBinder a root view and a layout resource id. layoutCodes turns that id into a
 * local code from 1 to 61. A range check then picks one of two switch methods, and the matching
 * case checks the view's tag before constructing the binding. getLayoutId works in the other
 * direction, from a tag string back to a resource id, and convertBrIdToString turns a numeric
 * binding variable id into its name. All lookup tables are static and filled once in static
 * initializers, so every instance shares them.
 */
package com.cyrilio.antivirusv2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.databinding.ActivityDataFilePermissionBindingImpl;
import com.cyrilio.antivirusv2.databinding.ActivityHostBindingImpl;
import com.cyrilio.antivirusv2.databinding.ActivitySplashBindingImpl;
import com.cyrilio.antivirusv2.databinding.ActivityTiramisuAppPermissionBindingImpl;
import com.cyrilio.antivirusv2.databinding.ActivityWebDetailBindingImpl;
import com.cyrilio.antivirusv2.databinding.AppMenuChooseSheetBindingImpl;
import com.cyrilio.antivirusv2.databinding.DialogDirectoryChooseBindingImpl;
import com.cyrilio.antivirusv2.databinding.DialogDiskCleaFileListBindingImpl;
import com.cyrilio.antivirusv2.databinding.DialogExternalPermissionsBindingImpl;
import com.cyrilio.antivirusv2.databinding.DialogFileCreateBindingImpl;
import com.cyrilio.antivirusv2.databinding.DialogPermissionRequestBindingImpl;
import com.cyrilio.antivirusv2.databinding.DialogScanProgressBindingImpl;
import com.cyrilio.antivirusv2.databinding.FileManagerItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentAntivirusBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentAppListBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentAppManagerBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentBatteryManageBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentCpuCoolBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentDiskRuleCleanBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentFileManagerBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentFullScanBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentHomeBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentMainBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentMemoryBoostBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentResultBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentSettingBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentSettingsBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentTiramisuAppListBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentToolsBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentVideoManageBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentVirusInfoBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentWxQqCategoryBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentWxQqCleanBindingImpl;
import com.cyrilio.antivirusv2.databinding.FragmentWxQqDeepCleanBindingImpl;
import com.cyrilio.antivirusv2.databinding.HeaderCommonFramePlaceholderBindingImpl;
import com.cyrilio.antivirusv2.databinding.HeaderCommonTextResultBindingImpl;
import com.cyrilio.antivirusv2.databinding.HeaderWxQqCleanBindingImpl;
import com.cyrilio.antivirusv2.databinding.IncludeFileManageBottomBindingImpl;
import com.cyrilio.antivirusv2.databinding.IncludeFileManageMoreActionsBindingImpl;
import com.cyrilio.antivirusv2.databinding.IncludeHomeNavItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerAppListItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerDirectoryItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerDiskCleanChildItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerDiskCleanItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerDiskListFileBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerExternalPermissionBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerFileManageItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerFullCleanChildItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerFullCleanItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerPermissionItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerTiramisuAppItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerToolsChildBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerToolsParentBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerVideoGroupBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerVideoInfoBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerVirusCheckBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerVirusInfoBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerWxQqCleanItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerWxQqDeepFileItemBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerWxQqDeepImageGroupBindingImpl;
import com.cyrilio.antivirusv2.databinding.RecyclerWxQqDeepImageItemBindingImpl;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles only the layouts listed in its own tables; for any other layout it returns null or 0.
 * Three places must list the same layouts with matching codes and tag strings: layoutCodes, the
 * switch cases, and InnerLayoutIdLookup. If one falls out of step, a layout is either unknown here
 * or fails its tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout resource id and valued by a dense local code starting at 1.
   * SparseIntArray.get returns 0 for a missing key, so 0 is kept to mean "not a layout of this
   * mapper", and numbering therefore never starts at 0. The constructor argument 61 is only an
   * initial capacity and matches the number of entries.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(61);

  static {
    // Codes follow the alphabetical order of layout names. Each number must equal the case label
    // that builds the same binding: activity_data_file_permission is 1 here and case 1 in
    // createBindingForLowCodes.
    layoutCodes.put(R.layout.activity_data_file_permission, 1);
    layoutCodes.put(R.layout.activity_host, 2);
    layoutCodes.put(R.layout.activity_splash, 3);
    layoutCodes.put(R.layout.activity_tiramisu_app_permission, 4);
    layoutCodes.put(R.layout.activity_web_detail, 5);
    layoutCodes.put(R.layout.app_menu_choose_sheet, 6);
    layoutCodes.put(R.layout.dialog_directory_choose, 7);
    layoutCodes.put(R.layout.dialog_disk_clea_file_list, 8);
    layoutCodes.put(R.layout.dialog_external_permissions, 9);
    layoutCodes.put(R.layout.dialog_file_create, 10);
    layoutCodes.put(R.layout.dialog_permission_request, 11);
    layoutCodes.put(R.layout.dialog_scan_progress, 12);
    layoutCodes.put(R.layout.file_manager_item, 13);
    layoutCodes.put(R.layout.fragment_antivirus, 14);
    layoutCodes.put(R.layout.fragment_app_list, 15);
    layoutCodes.put(R.layout.fragment_app_manager, 16);
    layoutCodes.put(R.layout.fragment_battery_manage, 17);
    layoutCodes.put(R.layout.fragment_cpu_cool, 18);
    layoutCodes.put(R.layout.fragment_disk_rule_clean, 19);
    layoutCodes.put(R.layout.fragment_file_manager, 20);
    layoutCodes.put(R.layout.fragment_full_scan, 21);
    layoutCodes.put(R.layout.fragment_home, 22);
    layoutCodes.put(R.layout.fragment_main, 23);
    layoutCodes.put(R.layout.fragment_memory_boost, 24);
    layoutCodes.put(R.layout.fragment_result, 25);
    layoutCodes.put(R.layout.fragment_setting, 26);
    // fragment_setting (26) and fragment_settings (27) are two separate resources with separate
    // codes, bindings and tag strings.
    layoutCodes.put(R.layout.fragment_settings, 27);
    layoutCodes.put(R.layout.fragment_tiramisu_app_list, 28);
    layoutCodes.put(R.layout.fragment_tools, 29);
    layoutCodes.put(R.layout.fragment_video_manage, 30);
    layoutCodes.put(R.layout.fragment_virus_info, 31);
    layoutCodes.put(R.layout.fragment_wx_qq_category, 32);
    layoutCodes.put(R.layout.fragment_wx_qq_clean, 33);
    layoutCodes.put(R.layout.fragment_wx_qq_deep_clean, 34);
    layoutCodes.put(R.layout.header_common_frame_placeholder, 35);
    layoutCodes.put(R.layout.header_common_text_result, 36);
    layoutCodes.put(R.layout.header_wx_qq_clean, 37);
    layoutCodes.put(R.layout.include_file_manage_bottom, 38);
    layoutCodes.put(R.layout.include_file_manage_more_actions, 39);
    layoutCodes.put(R.layout.include_home_nav_item, 40);
    layoutCodes.put(R.layout.recycler_app_list_item, 41);
    layoutCodes.put(R.layout.recycler_directory_item, 42);
    layoutCodes.put(R.layout.recycler_disk_clean_child_item, 43);
    layoutCodes.put(R.layout.recycler_disk_clean_item, 44);
    layoutCodes.put(R.layout.recycler_disk_list_file, 45);
    layoutCodes.put(R.layout.recycler_external_permission, 46);
    layoutCodes.put(R.layout.recycler_file_manage_item, 47);
    layoutCodes.put(R.layout.recycler_full_clean_child_item, 48);
    layoutCodes.put(R.layout.recycler_full_clean_item, 49);
    layoutCodes.put(R.layout.recycler_permission_item, 50);
    layoutCodes.put(R.layout.recycler_tiramisu_app_item, 51);
    layoutCodes.put(R.layout.recycler_tools_child, 52);
    layoutCodes.put(R.layout.recycler_tools_parent, 53);
    layoutCodes.put(R.layout.recycler_video_group, 54);
    layoutCodes.put(R.layout.recycler_video_info, 55);
    layoutCodes.put(R.layout.recycler_virus_check, 56);
    layoutCodes.put(R.layout.recycler_virus_info, 57);
    layoutCodes.put(R.layout.recycler_wx_qq_clean_item, 58);
    layoutCodes.put(R.layout.recycler_wx_qq_deep_file_item, 59);
    layoutCodes.put(R.layout.recycler_wx_qq_deep_image_group, 60);
    // Code 61 is the highest, so codes 51 to 61 go to createBindingForHighCodes. A new layout
    // numbered 62 would still land there, since (62 - 1) / 50 = 1, but it needs its own case.
    // Codes from 101 up would form block 2, which getDataBinder does not dispatch, so they would
    // return null.
    layoutCodes.put(R.layout.recycler_wx_qq_deep_image_item, 61);
  }

  /**
   * Returns the mappers of the libraries this module builds on, so the data binding runtime can
   * also try them for layouts, tags and variable ids this class does not list. Each call builds a
   * fresh list holding new mapper instances. The capacity 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first dependency is the mapper from the data binding library's baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kk.android.comvvmhelper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for any layout id missing from layoutCodes. For a known id, the root view must
   * carry a tag, and the call is handed to the switch method for the code's block, which either
   * builds the binding or throws on a mismatched tag. Example: R.layout.fragment_home maps to 22,
   * so the block is (22 - 1) / 50 = 0, and createBindingForLowCodes builds FragmentHomeBindingImpl
   * when the tag is "layout/fragment_home_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown id, and every real code is at least 1. The single
    // test below therefore separates foreign layouts from this mapper's layouts without a second
    // lookup.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so each case can confirm the view was inflated from
      // the layout its code stands for.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag throws here rather than returning null, so the switch
        // methods are never reached with a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Layout codes are handled in blocks of 50 by separate methods
      int block = (localizedLayoutId - 1) / 50;
      // Block 0 covers codes 1 to 50. Code 50 gives (50 - 1) / 50 = 0 and code 51 gives 50 / 50 =
      // 1; the minus one keeps code 50 in the first block instead of the second.
      if(block == 0) {
        return createBindingForLowCodes(component, view, localizedLayoutId, tag);
      }
      // Block 1 covers codes 51 to 100, of which only 51 to 61 exist. A block number of 2 or more
      // matches neither test and falls through to the null below.
      if(block == 1) {
        return createBindingForHighCodes(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids unknown to this mapper and for codes past the second block.
    return null;
  }

  /**
   * Builds the binding for codes 1 to 50. Each case puts the string literal on the left of equals,
   * so a tag that is not a String just fails the comparison instead of throwing. Any mismatch
   * throws IllegalArgumentException naming the layout and showing the tag received. Codes without
   * a case return null; getDataBinder never sends such a code here, but other callers of this
   * public method could.
   */
  public final ViewDataBinding createBindingForLowCodes(DataBindingComponent component, View view, int layoutCode, Object tag) {
    switch(layoutCode) {
      case 1: {
        // The tag must match exactly, including the _0 suffix. Any other value, even one naming
        // the same layout with a different suffix, reaches the throw below.
        if ("layout/activity_data_file_permission_0".equals(tag)) {
          return new ActivityDataFilePermissionBindingImpl(component, view);
        }
        // Concatenation calls the tag's toString, so the message shows whatever object was
        // attached to the view.
        throw new IllegalArgumentException("The tag for activity_data_file_permission is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_host_0".equals(tag)) {
          return new ActivityHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_host is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_tiramisu_app_permission_0".equals(tag)) {
          return new ActivityTiramisuAppPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tiramisu_app_permission is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_web_detail_0".equals(tag)) {
          return new ActivityWebDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_detail is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/app_menu_choose_sheet_0".equals(tag)) {
          return new AppMenuChooseSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_menu_choose_sheet is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/dialog_directory_choose_0".equals(tag)) {
          return new DialogDirectoryChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_directory_choose is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/dialog_disk_clea_file_list_0".equals(tag)) {
          return new DialogDiskCleaFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_disk_clea_file_list is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/dialog_external_permissions_0".equals(tag)) {
          return new DialogExternalPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_external_permissions is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/dialog_file_create_0".equals(tag)) {
          return new DialogFileCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_file_create is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/dialog_permission_request_0".equals(tag)) {
          return new DialogPermissionRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_request is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/dialog_scan_progress_0".equals(tag)) {
          return new DialogScanProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_scan_progress is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/file_manager_item_0".equals(tag)) {
          return new FileManagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for file_manager_item is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/fragment_antivirus_0".equals(tag)) {
          return new FragmentAntivirusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_antivirus is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_app_list_0".equals(tag)) {
          return new FragmentAppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_list is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_app_manager_0".equals(tag)) {
          return new FragmentAppManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_manager is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_battery_manage_0".equals(tag)) {
          return new FragmentBatteryManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_battery_manage is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_cpu_cool_0".equals(tag)) {
          return new FragmentCpuCoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cpu_cool is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_disk_rule_clean_0".equals(tag)) {
          return new FragmentDiskRuleCleanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disk_rule_clean is invalid. Received: " + tag);
      }
      // Shows the same pattern as every case: the binding's constructor receives the component and
      // view unchanged, and only the tag decides between building it and throwing.
      case 20: {
        if ("layout/fragment_file_manager_0".equals(tag)) {
          return new FragmentFileManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_manager is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_full_scan_0".equals(tag)) {
          return new FragmentFullScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_scan is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_memory_boost_0".equals(tag)) {
          return new FragmentMemoryBoostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_memory_boost is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_result_0".equals(tag)) {
          return new FragmentResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
      }
      // Compared in full, so a view tagged for fragment_settings is rejected here even though the
      // names differ by one trailing letter.
      case 26: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_tiramisu_app_list_0".equals(tag)) {
          return new FragmentTiramisuAppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tiramisu_app_list is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_tools_0".equals(tag)) {
          return new FragmentToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_video_manage_0".equals(tag)) {
          return new FragmentVideoManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_manage is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_virus_info_0".equals(tag)) {
          return new FragmentVirusInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virus_info is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_wx_qq_category_0".equals(tag)) {
          return new FragmentWxQqCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wx_qq_category is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_wx_qq_clean_0".equals(tag)) {
          return new FragmentWxQqCleanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wx_qq_clean is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_wx_qq_deep_clean_0".equals(tag)) {
          return new FragmentWxQqDeepCleanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wx_qq_deep_clean is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/header_common_frame_placeholder_0".equals(tag)) {
          return new HeaderCommonFramePlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_common_frame_placeholder is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/header_common_text_result_0".equals(tag)) {
          return new HeaderCommonTextResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_common_text_result is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/header_wx_qq_clean_0".equals(tag)) {
          return new HeaderWxQqCleanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_wx_qq_clean is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/include_file_manage_bottom_0".equals(tag)) {
          return new IncludeFileManageBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_file_manage_bottom is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/include_file_manage_more_actions_0".equals(tag)) {
          return new IncludeFileManageMoreActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_file_manage_more_actions is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/include_home_nav_item_0".equals(tag)) {
          return new IncludeHomeNavItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_home_nav_item is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/recycler_app_list_item_0".equals(tag)) {
          return new RecyclerAppListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_app_list_item is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/recycler_directory_item_0".equals(tag)) {
          return new RecyclerDirectoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_directory_item is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/recycler_disk_clean_child_item_0".equals(tag)) {
          return new RecyclerDiskCleanChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_disk_clean_child_item is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/recycler_disk_clean_item_0".equals(tag)) {
          return new RecyclerDiskCleanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_disk_clean_item is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/recycler_disk_list_file_0".equals(tag)) {
          return new RecyclerDiskListFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_disk_list_file is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/recycler_external_permission_0".equals(tag)) {
          return new RecyclerExternalPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_external_permission is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/recycler_file_manage_item_0".equals(tag)) {
          return new RecyclerFileManageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_file_manage_item is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/recycler_full_clean_child_item_0".equals(tag)) {
          return new RecyclerFullCleanChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_full_clean_child_item is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/recycler_full_clean_item_0".equals(tag)) {
          return new RecyclerFullCleanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_full_clean_item is invalid. Received: " + tag);
      }
      // Code 50 is the last code this method handles; from code 51 on, getDataBinder sends the
      // call to createBindingForHighCodes.
      case 50: {
        if ("layout/recycler_permission_item_0".equals(tag)) {
          return new RecyclerPermissionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_permission_item is invalid. Received: " + tag);
      }
      // Null here means "no binding" and not an error, unlike a mismatched tag, which throws.
      default:
        return null;
    }
  }

  /**
   * Applies the same tag check and failure rules as createBindingForLowCodes, for codes 51 to 61.
   * getDataBinder sends every code of block 1 here, so a code from 62 to 100 reaches the default
   * and yields null.
   */
  public final ViewDataBinding createBindingForHighCodes(DataBindingComponent component, View view, int layoutCode, Object tag) {
    switch(layoutCode) {
      // First code of block 1: (51 - 1) / 50 = 1.
      case 51: {
        if ("layout/recycler_tiramisu_app_item_0".equals(tag)) {
          return new RecyclerTiramisuAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_tiramisu_app_item is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/recycler_tools_child_0".equals(tag)) {
          return new RecyclerToolsChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_tools_child is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/recycler_tools_parent_0".equals(tag)) {
          return new RecyclerToolsParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_tools_parent is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/recycler_video_group_0".equals(tag)) {
          return new RecyclerVideoGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_video_group is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/recycler_video_info_0".equals(tag)) {
          return new RecyclerVideoInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_video_info is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/recycler_virus_check_0".equals(tag)) {
          return new RecyclerVirusCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_virus_check is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/recycler_virus_info_0".equals(tag)) {
          return new RecyclerVirusInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_virus_info is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/recycler_wx_qq_clean_item_0".equals(tag)) {
          return new RecyclerWxQqCleanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_wx_qq_clean_item is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/recycler_wx_qq_deep_file_item_0".equals(tag)) {
          return new RecyclerWxQqDeepFileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_wx_qq_deep_file_item is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/recycler_wx_qq_deep_image_group_0".equals(tag)) {
          return new RecyclerWxQqDeepImageGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_wx_qq_deep_image_group is invalid. Received: " + tag);
      }
      // Highest code in layoutCodes; a new layout added after it needs both a new layoutCodes
      // entry and a case here.
      case 61: {
        if ("layout/recycler_wx_qq_deep_image_item_0".equals(tag)) {
          return new RecyclerWxQqDeepImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_wx_qq_deep_image_item is invalid. Received: " + tag);
      }
      // Also the result for codes 1 to 50 if this method is called with them directly, since their
      // cases live in createBindingForLowCodes.
      default:
        return null;
    }
  }

  /**
   * Handles the array form, which the data binding runtime uses when a layout produces several
   * root views. A null or empty array returns null at once. For a known layout the first view's
   * tag must be non-null, but no case here builds a binding from an array, so every call that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise throw for an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view form; 0 marks a layout this mapper does not list and
    // skips the tag check.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view carries any non-null tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/fragment_home_0" to its R.layout id. Returns
   * 0 both for a null tag and for a tag missing from InnerLayoutIdLookup, which matches the "not
   * ours" value that layoutCodes.get yields.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because HashMap accepts a null key; without this check, a null tag would be
    // looked up instead of returning 0 directly.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and unboxing that null would throw
    // NullPointerException, so the null case is mapped to 0 before the int is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. SparseArray.get returns null for
   * an id not in the table, and that null goes back to the caller unchanged. Example: 22 yields
   * "manager", while 44 or -1 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names of the binding variables, keyed by numeric id from 0 to 43. Entries are sorted
   * by name and numbered consecutively, so each id equals the name's position in the list, and the
   * capacity 44 equals the entry count. The static block runs when sKeys is first accessed, at the
   * latest on the first convertBrIdToString call.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
      // Id 0 maps to "_all" and is returned by convertBrIdToString like any other entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "appClick");
      sKeys.put(3, "appData");
      sKeys.put(4, "cacheClick");
      sKeys.put(5, "cacheItem");
      sKeys.put(6, "checkAdapter");
      sKeys.put(7, "checked");
      sKeys.put(8, "child");
      sKeys.put(9, "deep");
      sKeys.put(10, "desc");
      sKeys.put(11, "directoryAdapter");
      sKeys.put(12, "directoryClick");
      sKeys.put(13, "diskManager");
      sKeys.put(14, "file");
      sKeys.put(15, "fileClick");
      sKeys.put(16, "fileManager");
      sKeys.put(17, "fullManager");
      sKeys.put(18, "hintVisible");
      sKeys.put(19, "holder");
      sKeys.put(20, "homeHost");
      sKeys.put(21, "isVirus");
      sKeys.put(22, "manager");
      sKeys.put(23, "mineItemClick");
      sKeys.put(24, "parent");
      sKeys.put(25, "permission");
      sKeys.put(26, "permissionClick");
      sKeys.put(27, "permissionHolder");
      sKeys.put(28, "remarkHint");
      sKeys.put(29, "result");
      sKeys.put(30, "scan");
      sKeys.put(31, "setting");
      sKeys.put(32, "showQqHint");
      sKeys.put(33, "showWxHint");
      sKeys.put(34, "src");
      sKeys.put(35, "title");
      sKeys.put(36, "toolItemClick");
      sKeys.put(37, "video");
      sKeys.put(38, "videoClick");
      sKeys.put(39, "virus");
      sKeys.put(40, "virusAdapter");
      sKeys.put(41, "virusClick");
      sKeys.put(42, "virusInfoAdapter");
      sKeys.put(43, "wxQQ");
    }
  }

  /**
   * Maps each tag string that the switch methods check back to its R.layout id. It holds the same
   * 61 layouts as layoutCodes and must use the same strings; otherwise getLayoutId returns 0 for a
   * tag that getDataBinder accepts. Its static block runs when sKeys is first accessed, at the
   * latest on the first getLayoutId call with a non-null tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The 61 passed here is only HashMap's initial capacity hint; the map still grows as entries
     * are added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Keys have the form layout/<name>_0, the same literals the cases compare against; values
      // are the resource ids that layoutCodes uses as keys.
      sKeys.put("layout/activity_data_file_permission_0", R.layout.activity_data_file_permission);
      sKeys.put("layout/activity_host_0", R.layout.activity_host);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tiramisu_app_permission_0", R.layout.activity_tiramisu_app_permission);
      sKeys.put("layout/activity_web_detail_0", R.layout.activity_web_detail);
      sKeys.put("layout/app_menu_choose_sheet_0", R.layout.app_menu_choose_sheet);
      sKeys.put("layout/dialog_directory_choose_0", R.layout.dialog_directory_choose);
      sKeys.put("layout/dialog_disk_clea_file_list_0", R.layout.dialog_disk_clea_file_list);
      sKeys.put("layout/dialog_external_permissions_0", R.layout.dialog_external_permissions);
      sKeys.put("layout/dialog_file_create_0", R.layout.dialog_file_create);
      sKeys.put("layout/dialog_permission_request_0", R.layout.dialog_permission_request);
      sKeys.put("layout/dialog_scan_progress_0", R.layout.dialog_scan_progress);
      sKeys.put("layout/file_manager_item_0", R.layout.file_manager_item);
      sKeys.put("layout/fragment_antivirus_0", R.layout.fragment_antivirus);
      sKeys.put("layout/fragment_app_list_0", R.layout.fragment_app_list);
      sKeys.put("layout/fragment_app_manager_0", R.layout.fragment_app_manager);
      sKeys.put("layout/fragment_battery_manage_0", R.layout.fragment_battery_manage);
      sKeys.put("layout/fragment_cpu_cool_0", R.layout.fragment_cpu_cool);
      sKeys.put("layout/fragment_disk_rule_clean_0", R.layout.fragment_disk_rule_clean);
      sKeys.put("layout/fragment_file_manager_0", R.layout.fragment_file_manager);
      sKeys.put("layout/fragment_full_scan_0", R.layout.fragment_full_scan);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_memory_boost_0", R.layout.fragment_memory_boost);
      sKeys.put("layout/fragment_result_0", R.layout.fragment_result);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_tiramisu_app_list_0", R.layout.fragment_tiramisu_app_list);
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/fragment_video_manage_0", R.layout.fragment_video_manage);
      sKeys.put("layout/fragment_virus_info_0", R.layout.fragment_virus_info);
      sKeys.put("layout/fragment_wx_qq_category_0", R.layout.fragment_wx_qq_category);
      sKeys.put("layout/fragment_wx_qq_clean_0", R.layout.fragment_wx_qq_clean);
      sKeys.put("layout/fragment_wx_qq_deep_clean_0", R.layout.fragment_wx_qq_deep_clean);
      sKeys.put("layout/header_common_frame_placeholder_0", R.layout.header_common_frame_placeholder);
      sKeys.put("layout/header_common_text_result_0", R.layout.header_common_text_result);
      sKeys.put("layout/header_wx_qq_clean_0", R.layout.header_wx_qq_clean);
      sKeys.put("layout/include_file_manage_bottom_0", R.layout.include_file_manage_bottom);
      sKeys.put("layout/include_file_manage_more_actions_0", R.layout.include_file_manage_more_actions);
      sKeys.put("layout/include_home_nav_item_0", R.layout.include_home_nav_item);
      sKeys.put("layout/recycler_app_list_item_0", R.layout.recycler_app_list_item);
      sKeys.put("layout/recycler_directory_item_0", R.layout.recycler_directory_item);
      sKeys.put("layout/recycler_disk_clean_child_item_0", R.layout.recycler_disk_clean_child_item);
      sKeys.put("layout/recycler_disk_clean_item_0", R.layout.recycler_disk_clean_item);
      sKeys.put("layout/recycler_disk_list_file_0", R.layout.recycler_disk_list_file);
      sKeys.put("layout/recycler_external_permission_0", R.layout.recycler_external_permission);
      sKeys.put("layout/recycler_file_manage_item_0", R.layout.recycler_file_manage_item);
      sKeys.put("layout/recycler_full_clean_child_item_0", R.layout.recycler_full_clean_child_item);
      sKeys.put("layout/recycler_full_clean_item_0", R.layout.recycler_full_clean_item);
      sKeys.put("layout/recycler_permission_item_0", R.layout.recycler_permission_item);
      // Insertion order does not matter in this map; it follows layoutCodes only so the two tables
      // are easy to compare line by line.
      sKeys.put("layout/recycler_tiramisu_app_item_0", R.layout.recycler_tiramisu_app_item);
      sKeys.put("layout/recycler_tools_child_0", R.layout.recycler_tools_child);
      sKeys.put("layout/recycler_tools_parent_0", R.layout.recycler_tools_parent);
      sKeys.put("layout/recycler_video_group_0", R.layout.recycler_video_group);
      sKeys.put("layout/recycler_video_info_0", R.layout.recycler_video_info);
      sKeys.put("layout/recycler_virus_check_0", R.layout.recycler_virus_check);
      sKeys.put("layout/recycler_virus_info_0", R.layout.recycler_virus_info);
      sKeys.put("layout/recycler_wx_qq_clean_item_0", R.layout.recycler_wx_qq_clean_item);
      sKeys.put("layout/recycler_wx_qq_deep_file_item_0", R.layout.recycler_wx_qq_deep_file_item);
      sKeys.put("layout/recycler_wx_qq_deep_image_group_0", R.layout.recycler_wx_qq_deep_image_group);
      // Last of the 61 entries, one for each layoutCodes entry, so every code from 1 to 61 has a
      // tag that getLayoutId can resolve.
      sKeys.put("layout/recycler_wx_qq_deep_image_item_0", R.layout.recycler_wx_qq_deep_image_item);
    }
  }
}
