/*
 * Concrete binding for the repair warranty item layout, which has no variables and observes no
 * fields, so a binding pass only clears a flag. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports whether it is set, and executeBindings resets it without writing to
 * any view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class LayoutRepairWarrantyItemBindingImpl extends LayoutRepairWarrantyItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1. tv_title takes slot 1 even though the class
        // exposes no field for it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_title, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_warranty, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_warranty_period, 3);
    }

    public LayoutRepairWarrantyItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView tvWarranty,
            TextView tvWarrantyPeriod) {
        super(bindingComponent, root, tvWarranty, tvWarrantyPeriod);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until the next
                // executeBindings.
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
            // Accepts every variable id without keeping a value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag under the same lock that invalidateAll uses, so the two never
            // interleave mid-write.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at zero, so hasPendingBindings is false until invalidateAll first runs.
     */
    public long mDirtyFlags;
}
