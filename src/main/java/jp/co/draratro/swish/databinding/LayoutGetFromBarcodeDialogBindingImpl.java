/*
 * Concrete binding for the barcode dialog layout whose only runtime state is a pending-rebind
 * flag. invalidateAll sets the flag under the instance lock and then requests a rebind from the
 * base class. executeBindings clears it and assigns nothing to the six views, and
 * hasPendingBindings reads it under the same lock.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class LayoutGetFromBarcodeDialogBindingImpl extends LayoutGetFromBarcodeDialogBinding {

    /**
     * Six view ids are mapped to slots 1 through 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_title, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.ll_info, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_form_name, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_serial_number, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_back, 6);
    }
    public long mDirtyFlags;

    public LayoutGetFromBarcodeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Button btn, LinearLayout llInfo, TextView tvBack, TextView tvFormName, TextView tvSerialNumber, TextView tvTitle) {
        super(bindingComponent, root, btn, llInfo, tvBack, tvFormName, tvSerialNumber, tvTitle);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all a rebind does here, so hasPendingBindings returns false
            // afterwards.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id while keeping nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no change notification leads to a rebind.
        return false;
    }
}
