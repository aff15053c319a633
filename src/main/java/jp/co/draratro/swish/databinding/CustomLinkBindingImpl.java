/*
 * Link row binding with no variables. It lists the four view ids in a static table and keeps a
 * dirty flag. invalidateAll raises the flag and requests a rebind, hasPendingBindings checks it,
 * and executeBindings clears it without touching any view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.draratro.swish.custom.SquareImageView;

public final class CustomLinkBindingImpl extends CustomLinkBinding {

    /**
     * Four entries filled at class load: icon at 1, title at 2, summary at 3 and button at 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.link_icon, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.link_title, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.link_summary, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.link_button, 4);
    }

    /**
     * A nonzero value means pending, and every method that touches it here synchronizes on this.
     */
    public long mDirtyFlags;

    public CustomLinkBindingImpl(DataBindingComponent bindingComponent, View root, ImageView linkButton, SquareImageView linkIcon, TextView linkSummary, TextView linkTitle) {
        super(bindingComponent, root
              , linkButton, linkIcon, linkSummary, linkTitle
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so the icon and texts stay as callers left them.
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
            // The value 1 marks the binding pending before the rebind is requested.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered for any of the link views, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports true for any id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

}
