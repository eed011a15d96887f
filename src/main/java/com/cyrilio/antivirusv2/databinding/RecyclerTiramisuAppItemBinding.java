/*
 * Declares the views of an app row (icon, name, permission state text and a state checker image)
 * along with the bindable AppDataPermission the row shows. The subclass passes the views in
 * through this constructor and implements setAppData to store the data and schedule a rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.AppDataPermission;

public abstract class RecyclerTiramisuAppItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView permissionState;

  @NonNull
  public final ImageView stateChecker;

  /**
   * Read by the subclass's executeBindings. Assigning it directly instead of through setAppData
   * sets no dirty bit and schedules no rebind.
   */
  @Bindable
  public AppDataPermission mAppData;

  public RecyclerTiramisuAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appName, TextView permissionState, ImageView stateChecker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.permissionState = permissionState;
    this.stateChecker = stateChecker;
  }

  public abstract void setAppData(@Nullable AppDataPermission appData);
}
