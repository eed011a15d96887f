/*
 * Declares the tools group header views (the parentGap view and title text) and the bindable
 * ToolsParentItem field. Its subclass implements setItem to store the item and schedule a rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.ToolsParentItem;

/**
 * Row binding for a tools group header: a parentGap view and a title, plus the ToolsParentItem.
 */
public abstract class RecyclerToolsParentBinding extends ViewDataBinding {
  @NonNull
  public final View parentGap;

  @NonNull
  public final TextView title;

  /**
   * The subclass reads this field in its bind pass. A direct assignment does not mark the binding
   * dirty.
   */
  @Bindable
  public ToolsParentItem mItem;

  public RecyclerToolsParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View parentGap, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentGap = parentGap;
    this.title = title;
  }

  public abstract void setItem(@Nullable ToolsParentItem item);
}
