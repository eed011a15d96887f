package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Group row binding with no data variables. It only exposes the checked, expansion indicator and
 * description views, all non-null.
 */
public abstract class RecyclerFullCleanItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView expandedState;

  @NonNull
  public final TextView groupDesc;

  public RecyclerFullCleanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, ImageView expandedState, TextView groupDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.expandedState = expandedState;
    this.groupDesc = groupDesc;
  }
}
