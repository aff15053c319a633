/*
 * Concrete binding for the support menu item, holding an icon and a text view but no variables or
 * observed fields. A binding pass does no view work: invalidateAll raises the flag and requests a
 * rebind, and executeBindings lowers it, with hasPendingBindings reading it in between.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class LayoutSupportMenuItemBindingImpl extends LayoutSupportMenuItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so
        // iv_support gets 1 and tv_support gets 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.iv_support, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_support, 2);
    }

    public LayoutSupportMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, ImageView ivSupport,
            TextView tvSupport) {
        super(bindingComponent, root, ivSupport, tvSupport);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Set under the monitor so a concurrent executeBindings cannot clear it halfway
                // through.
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
            // Returns true for any id; nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass, because no view values depend on variables here.
            mDirtyFlags = 0;
        }
    }

    /**
     * Stays zero after construction until invalidateAll is called.
     */
    public long mDirtyFlags;
}
