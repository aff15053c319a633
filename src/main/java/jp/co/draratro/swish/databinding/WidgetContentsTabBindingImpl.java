/*
 * Concrete binding for the contents tab layout, with one TabLayout and no variables, observed
 * fields or id map. A binding pass writes nothing to views. invalidateAll sets the pending flag
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;

public final class WidgetContentsTabBindingImpl extends WidgetContentsTabBinding  {

    public WidgetContentsTabBindingImpl(DataBindingComponent bindingComponent, View root, TabLayout widgetContentsTab) {
        super(bindingComponent, root, widgetContentsTab);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is due, which hasPendingBindings reports.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports success for every id while storing nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass consists only of this reset, done under the lock.
            mDirtyFlags = 0;
        }
    }

    /**
     * Zero until the first invalidateAll.
     */
    public long mDirtyFlags;
}
