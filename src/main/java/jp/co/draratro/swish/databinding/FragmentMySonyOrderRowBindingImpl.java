/*
 * Concrete binding for the order row layout that binds no data. It keeps a dirty flag that
 * invalidateAll sets, hasPendingBindings reports and executeBindings clears, and a static table
 * gives each identified view its slot.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class FragmentMySonyOrderRowBindingImpl extends FragmentMySonyOrderRowBinding {

    /**
     * Nine ids map to slots 1 to 9; slot 0 is not listed.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier ids take slots 1 and 3 between the views, and the parent class has no field
        // for them.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_order_header_barrier_left, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_order_image, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_order_barrier_right, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_order_title, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_order_date, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_order_price, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_order_amount, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_order_status, 8);
        // The button passed to the constructor has no entry in this table.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.rv_order_serial_with_service, 9);
    }
    
    /**
     * Nonzero marks a pending rebind; every access is under this object's monitor.
     */
    public long mDirtyFlags;

    public FragmentMySonyOrderRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
            , android.widget.TextView rowOrderAmount
            , android.widget.TextView rowOrderDate
            , jp.co.draratro.swish.custom.SquareImageView rowOrderImage
            , android.widget.TextView rowOrderPrice
            , android.widget.TextView rowOrderStatus
            , android.widget.TextView rowOrderTitle
            , android.widget.Button rowOrderWarrant
            , androidx.recyclerview.widget.RecyclerView rvOrderSerialWithService) {
        // Passed on in the parent constructor's order, so both parameter lists must stay aligned.
        super(bindingComponent, root, rowOrderAmount, rowOrderDate, rowOrderImage, rowOrderPrice, rowOrderStatus,
                rowOrderTitle, rowOrderWarrant, rvOrderSerialWithService);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set before the rebind request, so the scheduled pass finds work.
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
            // Only clears the flag; no view in the row is written by this pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, so no change triggers a rebind.
        return false;
    }
}
