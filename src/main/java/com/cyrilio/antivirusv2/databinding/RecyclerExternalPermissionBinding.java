/*
 * Declares the row binding for an external-permission item. It holds the arrow image and the title
 * text view, both passed in by a subclass constructor, and the ExternalPermissionItem currently
 * shown, which subclasses store through setItem.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.ExternalPermissionItem;

public abstract class RecyclerExternalPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView title;

  @Bindable
  public ExternalPermissionItem mItem;

  public RecyclerExternalPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.title = title;
  }

  /**
   * A null item is allowed; the implementation then clears the bound texts.
   */
  public abstract void setItem(@Nullable ExternalPermissionItem item);
}
