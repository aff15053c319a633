/*
 * Concrete binding for layout_content_item that assigns no values to its views. executeBindings
 * just clears the dirty flag that invalidateAll sets before it requests a rebind. All flag access
 * happens inside synchronized blocks on the instance, so a flag set on one thread is seen by
 * hasPendingBindings on another.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.draratro.swish.custom.SquareImageView;

public final class LayoutContentItemBindingImpl extends LayoutContentItemBinding {

    /**
     * Four view ids are mapped to slots 1 through 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.iv_content, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_date, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_new_label, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_title, 4);
    }
    public long mDirtyFlags;

    public LayoutContentItemBindingImpl(DataBindingComponent bindingComponent, View root, SquareImageView ivContent, TextView tvDate, TextView tvNewLabel, TextView tvTitle) {
        super(bindingComponent, root, ivContent, tvDate, tvNewLabel, tvTitle);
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
            // Any nonzero value counts as pending, though only 1 is ever written here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
