/*
 * Concrete binding for item_repair_text that tracks only whether a rebind is pending.
 * executeBindings resets that flag and updates no view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ItemRepairTextBindingImpl extends ItemRepairTextBinding {

    /**
     * Maps the one view id to slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.text_select, 1);
    }
    public long mDirtyFlags;

    public ItemRepairTextBindingImpl(DataBindingComponent bindingComponent, View root, TextView textSelect) {
        super(bindingComponent, root, textSelect);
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
            mDirtyFlags = 1;
        }
        // The rebind request is made after the lock is released, so the lock guards only the flag
        // write.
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
        // Accepts every variable id and stores nothing, so setting a variable has no effect on the
        // views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
