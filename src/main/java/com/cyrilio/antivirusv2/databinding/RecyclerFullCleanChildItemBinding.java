/*
 * Declares the child-row binding for a full-scan result. It holds the checked and thumb image
 * views given by a subclass constructor and the FullScanFile currently shown, which subclasses set
 * through setItem.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.FullScanFile;

/**
 * Child row binding for a FullScanFile. The checked and thumb image views are never null.
 */
public abstract class RecyclerFullCleanChildItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView thumb;

  /**
   * A bindable FullScanFile that may be null. Its file name and size are reached through its
   * fileExt.
   */
  @Bindable
  public FullScanFile mItem;

  public RecyclerFullCleanChildItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checked, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.thumb = thumb;
  }

  /**
   * Implementations store the item and schedule a rebind. A null item is accepted.
   */
  public abstract void setItem(@Nullable FullScanFile item);
}
