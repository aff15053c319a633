/*
 * Concrete binding for the warranty item layout, with no variables or observed fields.
 * invalidateAll sets a pending flag and asks for a rebind, hasPendingBindings checks it, and
 * executeBindings clears it; no view content is written during a pass.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class LayoutWarrantyItemBindingImpl extends LayoutWarrantyItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, tv_warranty is slot 1 and tv_warranty_end_date is slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_warranty, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_warranty_end_date, 2);
    }

    public LayoutWarrantyItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView tvWarranty,
            TextView tvWarrantyEndDate) {
        super(bindingComponent, root, tvWarranty, tvWarrantyEndDate);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A nonzero flag is what hasPendingBindings tests for.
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
            // Every id is reported as set, yet no field receives the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Done under the lock, so a flag raised by another thread before this point is
            // consumed by this pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * Zero at construction, meaning no pass is pending until invalidateAll runs.
     */
    public long mDirtyFlags;
}
