/*
 * Concrete binding for the circle indicator layout, with no id map, variables or observed fields.
 * invalidateAll raises a pending flag and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it. Tabs on the indicator are managed by the code holding the binding.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;

public final class WidgetCircleIndicatorBindingImpl extends WidgetCircleIndicatorBinding  {

    public WidgetCircleIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, TabLayout circleIndicator) {
        super(bindingComponent, root, circleIndicator);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pass as pending until executeBindings runs.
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
            // True for any id; no value is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the monitor pairs with the locked set in invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Zero from construction until invalidateAll.
     */
    public long mDirtyFlags;
}
