/*
 * Concrete binding for the product detail view, with no variables or observed fields. Its id map
 * assigns fourteen slots: slot 0 is the root, and slots 1 through 13 are keyed by view id. The
 * binding cycle only moves a pending flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings checks it, and executeBindings clears it. All displayed values are set by the
 * holder of the binding, not by a binding pass.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewProductDetailBindingImpl extends ViewProductDetailBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 13 with 0 kept for the root, so a bindings array for this layout has
        // 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_view_category, 1);
        // Slots 2 and 5 are keyed by literal id values, and no field in this class corresponds to
        // either slot.
        sViewsWithIds.put(2131296910, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_view_model, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_buy_date, 4);
        sViewsWithIds.put(2131296944, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_view_image, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_serial_number, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_receipt, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_purchase_store, 9);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_purchase_date, 10);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.rv_warranty, 11);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_warning, 12);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_purchase_info_btn, 13);
    }

    public ViewProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Button productPurchaseInfoBtn, TextView productViewCategory, ImageView productViewImage,
            TextView productViewModel, RecyclerView rvWarranty, TextView tvBuyDate, TextView tvPurchaseDate,
            TextView tvPurchaseStore, TextView tvReceipt, TextView tvSerialNumber, TextView tvWarning) {
        // Arguments follow the abstract constructor's parameter order, not slot order. For
        // example, productPurchaseInfoBtn comes first here but occupies slot 13.
        super(bindingComponent, root, productPurchaseInfoBtn, productViewCategory, productViewImage,
                productViewModel, rvWarranty, tvBuyDate, tvPurchaseDate, tvPurchaseStore, tvReceipt,
                tvSerialNumber, tvWarning);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings.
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
            // Returns true for whatever id is passed, and keeps no value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is updated in this pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * Zero from construction until the first invalidateAll.
     */
    public long mDirtyFlags;
}
