/*
 * Declares the row binding for a PermissionItem. It holds title and desc text views set by a
 * subclass constructor and the bindable item currently shown, which subclasses store through
 * setItem.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.supercleaner.bean.PermissionItem;

public abstract class RecyclerPermissionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  @Bindable
  public PermissionItem mItem;

  public RecyclerPermissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView desc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.desc = desc;
  }

  /**
   * Accepts null, and implementations store the item given.
   */
  public abstract void setItem(@Nullable PermissionItem item);
}
