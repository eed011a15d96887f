package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.CustomCleanFileExt;

/** Row binding for one file of a junk group: thumbnail, name, size and check box. */
public abstract class RecyclerDiskListFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView fileThumb;

  @Bindable
  public CustomCleanFileExt mFileExt;

  public RecyclerDiskListFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, ImageView fileThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.fileThumb = fileThumb;
  }

  public abstract void setFileExt(@Nullable CustomCleanFileExt fileExt);
}
