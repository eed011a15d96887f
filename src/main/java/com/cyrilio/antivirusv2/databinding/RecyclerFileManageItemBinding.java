/*
 * Declares the file-manager row binding. It holds the name, size, remark and extra-info text views
 * and the thumb and state-checker images, all set once by the constructor. It also holds the two
 * bindable inputs: the FileTree entry shown and whether the row is checked. Subclasses store each
 * input through its own setter.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.FileTree;

public abstract class RecyclerFileManageItemBinding extends ViewDataBinding {
  /**
   * A boxed Boolean that may be null. The implementation unboxes null as false, so a null value
   * shows the row as unchecked.
   */
  @Bindable
  public Boolean mChecked;

  /**
   * The entry whose name, remark and extra info the row displays. It stays null until setFileTree
   * is called.
   */
  @Bindable
  public FileTree mFileTree;

  @NonNull
  public final TextView extraInfoText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView thumb;

  /**
   * Image view for the row's checked state. Its look is not driven by mChecked in this binding's
   * text and color updates.
   */
  @NonNull
  public final ImageView stateChecker;

  public RecyclerFileManageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView extraInfoText, TextView remarkText, TextView nameText, TextView sizeText,
      ImageView thumb, ImageView stateChecker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraInfoText = extraInfoText;
    this.remarkText = remarkText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.thumb = thumb;
    this.stateChecker = stateChecker;
  }

  /**
   * Changing only this input recolors the row without rewriting its texts.
   */
  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setFileTree(@Nullable FileTree fileTree);
}
