/*
 * Declares the views of a video entry row (check image, file name text, size text and thumbnail)
 * and the bindable CustomCleanFileExt that supplies its data. The subclass implements setCleanFile
 * to store the file and schedule a rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.CustomCleanFileExt;

public abstract class RecyclerVideoInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView videoSize;

  @NonNull
  public final ImageView videoThumb;

  /**
   * The subclass's bind pass reads this field. Assigning it directly sets no dirty bit, so the
   * file name would not refresh.
   */
  @Bindable
  public CustomCleanFileExt mCleanFile;

  public RecyclerVideoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, TextView fileName, TextView videoSize, ImageView videoThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.fileName = fileName;
    this.videoSize = videoSize;
    this.videoThumb = videoThumb;
  }

  public abstract void setCleanFile(@Nullable CustomCleanFileExt cleanFile);
}
