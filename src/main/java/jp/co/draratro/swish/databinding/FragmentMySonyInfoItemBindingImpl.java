/*
 * Concrete binding for the item layout that carries no data; invalidateAll sets its dirty flag and
 * executeBindings clears it. It has no static id table, so the link view reaches it only through
 * the parent's constructor.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class FragmentMySonyInfoItemBindingImpl extends FragmentMySonyInfoItemBinding {

    /**
     * Nonzero marks a pending rebind; accessed only under this object's monitor.
     */
    public long mDirtyFlags;

    public FragmentMySonyInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
            , jp.co.draratro.swish.custom.CustomRepairLink rowMySonyInfoLink) {
        super(bindingComponent, root, rowMySonyInfoLink);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set before the rebind request, so the scheduled pass sees pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the link view gets nothing from this pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, so changes are declined.
        return false;
    }
}
