/*
 * Concrete binding for the repair product row layout whose methods only manage a pending-rebind
 * flag. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. No view is written.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class LayoutItemRepairProductRowBindingImpl extends LayoutItemRepairProductRowBinding {

    /**
     * Three view ids are mapped to slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_title, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_content, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.divider, 3);
    }
    public long mDirtyFlags;

    public LayoutItemRepairProductRowBindingImpl(DataBindingComponent bindingComponent, View root, View divider, TextView tvContent, TextView tvTitle) {
        // Passes the views on in the parent's parameter order: divider, content, title.
        super(bindingComponent, root, divider, tvContent, tvTitle);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty, so hasPendingBindings returns true until the next
            // executeBindings.
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
