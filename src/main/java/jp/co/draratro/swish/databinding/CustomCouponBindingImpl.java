/*
 * Coupon layout binding with no variables. It keeps a static table of view ids and a dirty flag,
 * which invalidateAll raises before requesting a rebind, hasPendingBindings tests, and
 * executeBindings lowers. It evaluates no expressions, so executing a binding changes no view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class CustomCouponBindingImpl extends CustomCouponBinding {

    /**
     * Filled once when the class loads with eight entries at indexes 1 to 8. Six come from R.id
     * constants and two are written as plain integers.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.custom_coupon_title, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.custom_coupon_discount, 2);
        sViewsWithIds.put(2131296474, 3);
        sViewsWithIds.put(2131296470, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.custom_coupon_count, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.custom_coupon_date, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.custom_coupon_remarks, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.custom_coupon_least_amount, 8);
    }

    /**
     * 0 when current and 1 after invalidateAll; each read and write happens inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    public CustomCouponBindingImpl(DataBindingComponent bindingComponent, View root, TextView customCouponCount, TextView customCouponDate, TextView customCouponDiscount, TextView customCouponLeastAmount, TextView customCouponRemarks, TextView customCouponTitle) {
        super(bindingComponent, root
              , customCouponCount, customCouponDate, customCouponDiscount, customCouponLeastAmount, customCouponRemarks, customCouponTitle
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The six TextViews keep whatever text callers set, because this pass only clears the
            // flag.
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
            // Sets pending under the lock and then asks for a rebind; skipping the flag would make
            // hasPendingBindings report false.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so the answer is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and reports true, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

}
