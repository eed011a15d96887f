/*
 * Exposes the views of a tools child row and the ToolsChildItem it displays. The subclass receives
 * the views through this constructor and implements setItem to store the item and schedule a
 * rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.ToolsChildItem;

/**
 * Row binding for a tools child entry: icon, title and toolsChildDiv, plus the ToolsChildItem being
 * shown.
 */
public abstract class RecyclerToolsChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolsChildDiv;

  /**
   * The subclass reads this field during its bind pass. Writing it directly schedules no rebind,
   * so setItem is the path that refreshes the title.
   */
  @Bindable
  public ToolsChildItem mItem;

  public RecyclerToolsChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, View toolsChildDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.toolsChildDiv = toolsChildDiv;
  }

  public abstract void setItem(@Nullable ToolsChildItem item);
}
