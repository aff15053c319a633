/*
 * Repair link binding with no variables. A static table holds two view ids, and a dirty flag
 * tracks pending work: invalidateAll sets it and requests a rebind, hasPendingBindings tests it,
 * and executeBindings clears it.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class CustomRepairLinkBindingImpl extends CustomRepairLinkBinding {

    /**
     * link_title at index 1 and link_button at index 2, filled when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.link_title, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.link_button, 2);
    }

    /**
     * 0 means current and 1 means pending; it is accessed only under synchronized(this).
     */
    public long mDirtyFlags;

    public CustomRepairLinkBindingImpl(DataBindingComponent bindingComponent, View root, ImageView linkButton, TextView linkTitle) {
        super(bindingComponent, root
              , linkButton, linkTitle
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The only effect is clearing the flag, since no values are bound.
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
            // Marked pending before the request so that the rebind pass finds work.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no fields are observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every id and reports success without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

}
