/*
 * Concrete binding for the filter button layout, which declares no variables. The only state is
 * mDirtyFlags: invalidateAll sets it and requests a rebind, hasPendingBindings reports whether it
 * is nonzero, and executeBindings clears it.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;

public final class ButtonContentsFilterBindingImpl extends ButtonContentsFilterBinding {

    /**
     * Filled once when the class loads, with the checkbox view id at index 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.checkbox, 1);
    }

    /**
     * 0 means up to date and 1 means a rebind is pending; each access below holds this object's
     * monitor.
     */
    public long mDirtyFlags;

    public ButtonContentsFilterBindingImpl(DataBindingComponent bindingComponent, View root, ToggleButton filterBtn) {
        super(bindingComponent, root
              , filterBtn
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the pending mark.
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind so the scheduled pass sees pending work.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id and value are accepted and reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

}
