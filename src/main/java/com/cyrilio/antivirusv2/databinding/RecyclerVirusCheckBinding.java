/*
 * Declares the views of a virus check row (icon, state image and name text) and two bindable
 * values: the VirusCheckEntity shown and a Boolean selection flag. A subclass implements both
 * setters.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.VirusCheckEntity;

public abstract class RecyclerVirusCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView stateView;

  @NonNull
  public final TextView nameView;

  /**
   * Reading or setting this field directly bypasses setEntity and the rebind that setter is
   * declared to trigger.
   */
  @Bindable
  public VirusCheckEntity mEntity;

  /**
   * Declared as a boxed Boolean, so it can hold null as well as true or false.
   */
  @Bindable
  public Boolean mSelected;

  public RecyclerVirusCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView stateView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.stateView = stateView;
    this.nameView = nameView;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setEntity(@Nullable VirusCheckEntity entity);
}
