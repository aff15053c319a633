/*
 * Concrete binding for the scanned history row, with four id-mapped views and no variables or
 * observed fields. The flag cycle is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. Views such as the delete button
 * are configured by whoever holds the binding, not by this class.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ScannedHistoryItemBindingImpl extends ScannedHistoryItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot order follows the layout's id list, not the constructor's. For example, btnDelete
        // is the constructor's first view argument but takes slot 4 here, after product_image,
        // product_cd and product_model.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_image, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_cd, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_model, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn_delete, 4);
    }

    public ScannedHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, ImageView btnDelete,
            TextView productCd, ImageView productImage, TextView productModel) {
        // Arguments are forwarded in parameter order, which differs from the slot order above.
        super(bindingComponent, root, btnDelete, productCd, productImage, productModel);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Raising the flag under the monitor keeps it consistent with hasPendingBindings
                // and executeBindings.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any variable id yields true, and no value is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The reset is the entire binding pass for this layout.
            mDirtyFlags = 0;
        }
    }

    /**
     * Zero until invalidateAll, so a fresh instance reports no pending bindings.
     */
    public long mDirtyFlags;
}
