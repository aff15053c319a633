/*
 * Sign-up button binding with no variables. invalidateAll raises a one-value dirty flag and
 * requests a rebind, hasPendingBindings tests the flag, and executeBindings resets it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public final class ButtonSignUpBindingImpl extends ButtonSignUpBinding {

    /**
     * 1 after invalidateAll and 0 after executeBindings, guarded by synchronizing on this object.
     */
    public long mDirtyFlags;

    public ButtonSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Button signUp) {
        super(bindingComponent, root
              , signUp
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; resetting the flag is the whole pass.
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
            // The flag is raised under the lock before the rebind request so that
            // hasPendingBindings reports true until the pass runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no watched fields, so changes are never treated as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every call succeeds regardless of id and leaves no stored value.
        boolean variableSet = true;
        return variableSet;
    }

}
