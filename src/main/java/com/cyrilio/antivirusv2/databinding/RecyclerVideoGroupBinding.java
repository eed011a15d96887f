/*
 * Declares the three views of a video group row (a check image, a description text and a group
 * image) with no bindable variable. Their content is not set by the binding's own pass.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerVideoGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView groupDesc;

  @NonNull
  public final ImageView groupImage;

  public RecyclerVideoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, TextView groupDesc, ImageView groupImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.groupDesc = groupDesc;
    this.groupImage = groupImage;
  }
}
