/*
 * Concrete binding for the free repair policy dialog layout. It keeps a table of fourteen view ids
 * against slots 1 to 14 and a dirty flag. invalidateAll raises the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings lowers it without assigning anything to the
 * views. setVariable and onFieldChange accept or ignore their input, so the views only change when
 * other code sets them directly.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.salesforce.marketingcloud.R;

public final class LayoutFreeRepairPolicyDialogBindingImpl extends LayoutFreeRepairPolicyDialogBinding {

    /**
     * Keys are view ids and values are slot numbers. SparseIntArray keeps one value per key.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.fl_top, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn_close, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_product_name, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_warranty_period, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_label_free_service, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_free_service, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.ll_policy, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_policy_title, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_policy_content, 9);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_close, 10);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.ll_agree, 11);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_remark, 12);
        // This entry is keyed through the imported R class. Its value must still differ from the
        // thirteen other ids.
        sViewsWithIds.put(R.id.checkbox, 13);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn_next, 14);
    }
    /**
     * Only 0 and 1 are written to it here.
     */
    public long mDirtyFlags;

    public LayoutFreeRepairPolicyDialogBindingImpl(DataBindingComponent bindingComponent, View root, ImageView btnClose, Button btnNext, CheckBox checkbox, FrameLayout flTop, LinearLayout llAgree, LinearLayout llPolicy, TextView tvClose, TextView tvFreeService, TextView tvLabelFreeService, TextView tvPolicyContent, TextView tvPolicyTitle, TextView tvProductName, TextView tvRemark, TextView tvWarrantyPeriod) {
        // Forwards all fourteen views to the parent in the same alphabetical order the parent
        // declares.
        super(bindingComponent, root, btnClose, btnNext, checkbox, flTop, llAgree, llPolicy, tvClose, tvFreeService, tvLabelFreeService, tvPolicyContent, tvPolicyTitle, tvProductName, tvRemark, tvWarrantyPeriod);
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
            // Any nonzero value marks the binding dirty until executeBindings resets it to 0.
            mDirtyFlags = 1;
        }
        // Called outside the synchronized block, so the lock is not held while the base class
        // schedules the rebind.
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
