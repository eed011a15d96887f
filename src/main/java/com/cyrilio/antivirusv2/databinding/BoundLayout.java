/*
 * Base class shared by the layout bindings in this package: each keeps its views as final fields
 * and its variables behind setters that call changed(), and each Impl that has variables overrides
 * bind() to copy them into its views.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The part every hand-written binding shares (the data-binding compiler is not run here): a
 * variable set through a binding's setter marks it dirty and asks for a rebind, and the rebind
 * runs bind() on the next frame, or at once through executePendingBindings().
 */
public abstract class BoundLayout extends ViewDataBinding {
    /**
     * Starts true so hasPendingBindings reports work before the first bind; only executeBindings
     * clears it.
     */
    private boolean dirty = true;

    protected BoundLayout(Object bindingComponent, View root) {
        // Passes 0 as the count of local observed fields, so no observable objects are tracked and
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
    }

    /**
     * Sets the flag under the lock before requestRebind, so the rebind that follows always finds
     * the binding marked dirty.
     */
    protected final void changed() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so variables can be set only through the typed setters of
        // subclasses, not by id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clears the flag before bind() runs, so a setter called during bind() marks the binding
        // dirty again instead of being lost.
        synchronized (this) {
            dirty = false;
        }
        bind();
    }

    /** Puts the variables' current values into the views. */
    protected void bind() {
    }
}
