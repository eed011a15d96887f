package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrilio.antivirusv2.entity.VirusCheckEntity;
import com.mera.antivirus.supercleaner.R;

/**
 * A scanned app: icon, name and its state (virus or clean). In the virus list the state icon is
 * the delete button, and selected marks the row being acted on.
 */
public class RecyclerVirusCheckBindingImpl extends RecyclerVirusCheckBinding {
    private boolean dirty = true;

    public RecyclerVirusCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.icon_view), root.findViewById(R.id.state_view),
                root.findViewById(R.id.name_view));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        mSelected = selected;
        invalidateAll();
    }

    @Override
    public void setEntity(@Nullable VirusCheckEntity entity) {
        mEntity = entity;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        VirusCheckEntity entity = mEntity;
        if (entity == null) {
            return;
        }
        nameView.setText(entity.getAppName());
        iconView.setImageDrawable(entity.getIcon());
        stateView.setImageResource(entity.isVirus() ? R.drawable.ic_virus : R.drawable.ic_checkbox_selected);
        stateView.setSelected(safeUnbox(mSelected));
    }
}
