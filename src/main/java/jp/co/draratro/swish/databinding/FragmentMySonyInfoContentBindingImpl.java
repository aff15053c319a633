/*
 * Concrete binding for the content layout with no variables or expressions, so its only state is
 * one dirty flag. invalidateAll sets the flag and asks for a rebind, hasPendingBindings reports
 * it, and executeBindings clears it. The static table fixes the binding slot of each identified
 * view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class FragmentMySonyInfoContentBindingImpl extends FragmentMySonyInfoContentBinding {

    /**
     * Thirteen view ids map to slots 1 through 13; slot 0 is not listed.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_point, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_point_exp_layout, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_exp_point1, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_exp_point2, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_coupon, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_coupon_exp_layout, 6);
        // Some ids here, such as the switch and progress ids, have no matching field in the parent
        // class, yet they still take a slot.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_exp_point, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_exp_point_switch, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_coupon_empty1, 9);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_coupon_container1, 10);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_exp_point_progress, 11);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_coupon_empty2, 12);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_coupon_container2, 13);
    }
    
    /**
     * Nonzero means a rebind is pending; reads and writes happen under this object's monitor.
     */
    public long mDirtyFlags;

    public FragmentMySonyInfoContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
            , jp.co.draratro.swish.custom.CustomSonyInfoGroup mySonyInfoCoupon
            , android.widget.LinearLayout mySonyInfoCouponContainer1
            , android.widget.LinearLayout mySonyInfoCouponContainer2
            , android.widget.TextView mySonyInfoCouponEmpty1
            , android.widget.TextView mySonyInfoCouponEmpty2
            , jp.co.draratro.swish.custom.ExpandableLayout mySonyInfoCouponExpLayout
            , android.widget.TextView mySonyInfoExpirePoint1
            , android.widget.TextView mySonyInfoExpirePoint2
            , jp.co.draratro.swish.custom.CustomSonyInfoGroup mySonyInfoPoint
            , jp.co.draratro.swish.custom.ExpandableLayout mySonyInfoPointExpLayout) {
        // Views are passed on in the order the parent constructor declares, so both parameter
        // lists must stay aligned.
        super(bindingComponent, root, mySonyInfoCoupon, mySonyInfoCouponContainer1, mySonyInfoCouponContainer2,
                mySonyInfoCouponEmpty1, mySonyInfoCouponEmpty2, mySonyInfoCouponExpLayout, mySonyInfoExpirePoint1,
                mySonyInfoExpirePoint2, mySonyInfoPoint, mySonyInfoPointExpLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only a zero test reads this flag, so any nonzero value would do; 0x1 is the single
            // bit this binding sets.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that later calls executeBindings.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use.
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
            // Clearing the flag is the whole pass: no view receives a value, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }
}
