/*
 * Support chat button binding with no variables or expressions, whose only state is a dirty flag.
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings checks it, and
 * executeBindings clears it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public final class ButtonSupportChatBindingImpl extends ButtonSupportChatBinding {

    /**
     * A nonzero value means a rebind is pending; every access here synchronizes on this instance.
     */
    public long mDirtyFlags;

    public ButtonSupportChatBindingImpl(DataBindingComponent bindingComponent, View root, ImageView productViewFabLayout) {
        super(bindingComponent, root
              , productViewFabLayout
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, since the layout binds no values.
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
            // Set first, then request the rebind, so that the pending state is visible when the
            // rebind runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always declines to rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without keeping the variable.
        boolean variableSet = true;
        return variableSet;
    }

}
