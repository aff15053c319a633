/*
 * Concrete binding for the same layout whose only state is a dirty flag that records whether a
 * rebind is pending. invalidateAll sets the flag and asks the base class for a rebind.
 * executeBindings clears it without writing to any view, and hasPendingBindings reads it, each
 * under the instance lock.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemRepairSupportProductBindingImpl extends ItemRepairSupportProductBinding {

    /**
     * Keys are view ids and values are slot numbers 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.products_image, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.rv_info, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.register_infor, 3);
    }
    /**
     * Zero means nothing is pending. invalidateAll is the only method here that writes a nonzero
     * value, and that value is 1.
     */
    public long mDirtyFlags;

    public ItemRepairSupportProductBindingImpl(DataBindingComponent bindingComponent, View root, ImageView productsImage, Button registerInfor, RecyclerView rvInfo) {
        super(bindingComponent, root, productsImage, registerInfor, rvInfo);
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
