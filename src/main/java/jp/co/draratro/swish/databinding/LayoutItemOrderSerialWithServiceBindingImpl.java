/*
 * Concrete binding for the order serial row layout that keeps a two-entry view id table and a
 * dirty flag. invalidateAll sets the flag and requests a rebind, and executeBindings clears it
 * without writing to either text view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class LayoutItemOrderSerialWithServiceBindingImpl extends LayoutItemOrderSerialWithServiceBinding {

    /**
     * Two view ids are mapped to slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_serial_number, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_service_name, 2);
    }
    public long mDirtyFlags;

    public LayoutItemOrderSerialWithServiceBindingImpl(DataBindingComponent bindingComponent, View root, TextView tvSerialNumber, TextView tvServiceName) {
        super(bindingComponent, root, tvSerialNumber, tvServiceName);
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
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores every field change notification.
        return false;
    }
}
