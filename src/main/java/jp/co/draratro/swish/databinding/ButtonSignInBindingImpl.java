/*
 * Binding for the sign-in button layout, which has no variables or expressions. A single dirty
 * value tracks whether a rebind is pending between invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public final class ButtonSignInBindingImpl extends ButtonSignInBinding {

    /**
     * Nonzero while a rebind is pending; it is read and written only under this object's lock.
     */
    public long mDirtyFlags;

    public ButtonSignInBindingImpl(DataBindingComponent bindingComponent, View root, Button signIn) {
        super(bindingComponent, root
              , signIn
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass simply marks the binding as current.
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
            // Marks pending first so requestRebind has work to report.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for every variable id even though no variable is kept.
        boolean variableSet = true;
        return variableSet;
    }

}
