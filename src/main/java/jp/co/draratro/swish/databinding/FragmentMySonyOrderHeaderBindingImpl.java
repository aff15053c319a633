/*
 * Concrete binding for the order header layout that binds no data. Its dirty flag is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, and a static table
 * gives the three text ids their slots.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class FragmentMySonyOrderHeaderBindingImpl extends FragmentMySonyOrderHeaderBinding {

    /**
     * Three ids take slots 1 to 3; slot 0 is not listed.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids carry a _text suffix that the field names do not.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.header_order_number_text, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.header_order_date_text, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.header_order_amount_text, 3);
    }
    
    /**
     * Nonzero marks a pending rebind; accessed under this object's monitor.
     */
    public long mDirtyFlags;

    public FragmentMySonyOrderHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
            , android.widget.TextView headerOrderAmount
            , android.widget.TextView headerOrderDate
            , android.widget.TextView headerOrderNumber) {
        super(bindingComponent, root, headerOrderAmount, headerOrderDate, headerOrderNumber);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; the three texts keep the values callers set.
            mDirtyFlags = 0;
        }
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
