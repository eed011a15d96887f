/*
 * Binds a file-manager row from two inputs: a FileTree entry, which supplies the texts, and a
 * Boolean checked state, which supplies the colors and the remark background. Each setter sets its
 * own dirty bit and requests a rebind. executeBindings then updates only the views whose input
 * changed. Texts are rewritten under mask 0x5, meaning fileTree or invalidate, and styling under
 * mask 0x6, meaning checked or invalidate. The constructor maps seven view slots and calls
 * invalidateAll, so both groups are bound on the first pass.
 */
package com.cyrilio.antivirusv2.databinding;

import adapters.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mera.antivirus.supercleaner.R;

public class RecyclerFileManageItemBindingImpl extends RecyclerFileManageItemBinding  {

    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
	
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 is fileTree, 0x2 is checked and 0x4 is a full invalidation. The initial -1 marks
     * everything as pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        
        // Slots 4 to 6 are filled by id, not by tag. This is why the constructor clears tags only
        // on the name, extra-info, remark and root views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_thumb, 4);
        sViewsWithIds.put(R.id.state_checker, 5);
        sViewsWithIds.put(R.id.file_size, 6);
        }

    public RecyclerFileManageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RecyclerFileManageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );

        this.extraInfoText.setTag(null);
        this.remarkText.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Bit 0x4 is in both masks, so the first pass writes texts and colors even before any
        // setter runs.
        invalidateAll();
    }

   @Override
    public boolean hasPendingBindings() {
            synchronized (this) {
         if (mDirtyFlags != 0L) {
             return true;
         }
        }

        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        
    }

    @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 14 sets the FileTree and id 7 sets the checked state. Any other id returns false.
            if (14 == variableId) {
                setFileTree((com.cyrilio.antivirusv2.entity.FileTree) variable);
        }
        else if (7 == variableId) {
                setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFileTree(@Nullable com.cyrilio.antivirusv2.entity.FileTree FileTree) {
        this.mFileTree = FileTree;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raising only bit 0x1 refreshes the texts but not the colors: 0x1 & 0x6 = 0.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and zeroed under the lock, so a setter that runs during
            // the view writes leaves new bits for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String FileTreeExtraInfo = null;
        com.cyrilio.antivirusv2.entity.FileTree FileTree = mFileTree;
        int fileTreeNameLength = 0;
        java.lang.Boolean Checked = mChecked;
        java.lang.String FileTreeRemarkName = null;
        java.lang.String FileTreeName = null;
        // The remark view counts as present only when the remark is non-empty. A null remark keeps
        // the length at 0, so hasRemarkName is false.
        boolean hasRemarkName = false;

        if ((dirtyFlags & 0x5L) != 0) {



                if (FileTree != null) {
                    // read FileTree.extraInfo
                    FileTreeExtraInfo = FileTree.getExtraInfo();
                    // read FileTree.remarkName
                    FileTreeRemarkName = FileTree.getRemarkName();
                    // read FileTree.name
                    FileTreeName = FileTree.getName();
                }


                // For example, the remark "old" gives a length of 3, so hasRemarkName is true. ""
                // or null gives 0, so it is false.
                if (FileTreeRemarkName != null) {
                    // read FileTree.remarkName.length()
                    fileTreeNameLength = FileTreeRemarkName.length();
                }


                // read (FileTree.remarkName.length()) > (0)
                hasRemarkName = (fileTreeNameLength) > (0);
        }
        int colorTxtTitle = 0;
        int colorTxtHintRemarkText = 0;
        int colorTxtHintExtraInfoText = 0;
        android.graphics.drawable.Drawable remarkTextBackground = null;
        // safeUnbox turns a null Checked into false, so a null state takes the unchecked colors
        // and background. For example, setChecked(true) sets 0x2: 0x2 & 0x6 is nonzero, while 0x2
        // & 0x5 = 0, so only the styling below is recomputed.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(Checked)
                boolean CheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(Checked);
                if((dirtyFlags & 0x6L) != 0) {
                    if(CheckedBoolean) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(Checked) ? @color/theme_color : @color/txt_title
                    colorTxtTitle = CheckedBoolean ? getColorFromResource(nameText, R.color.theme_color) : getColorFromResource(nameText, R.color.txt_title);
                    // read safeUnbox(Checked) ? @color/theme_color : @color/txt_hint
                    colorTxtHintRemarkText = CheckedBoolean ? getColorFromResource(remarkText, R.color.theme_color) : getColorFromResource(remarkText, R.color.txt_hint);
                    // read safeUnbox(Checked) ? @drawable/file_hint_background : @drawable/file_hint_background_unchecked
                    remarkTextBackground = CheckedBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(remarkText.getContext(), R.drawable.file_hint_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(remarkText.getContext(), R.drawable.file_hint_background_unchecked);
                    // read safeUnbox(Checked) ? @color/theme_color : @color/txt_hint
                    colorTxtHintExtraInfoText = CheckedBoolean ? getColorFromResource(extraInfoText, R.color.theme_color) : getColorFromResource(extraInfoText, R.color.txt_hint);
        }
        // Visibility is applied before the remark text, and both come from the same snapshot of
        // the FileTree.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraInfoText, FileTreeExtraInfo);
            BindingAdapters.setVisible(this.remarkText, hasRemarkName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, FileTreeRemarkName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, FileTreeName);
        }
        // The extra-info and remark texts share one color choice, and the name text uses the
        // other. The remark background switches between the checked and unchecked drawables.
        if ((dirtyFlags & 0x6L) != 0) {

            this.extraInfoText.setTextColor(colorTxtHintExtraInfoText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.remarkText, remarkTextBackground);
            this.remarkText.setTextColor(colorTxtHintRemarkText);
            this.nameText.setTextColor(colorTxtTitle);
        }
        }


}
