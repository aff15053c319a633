/*
 * Concrete binding for the support chat container, with one FrameLayout and no id map, variables
 * or observed fields. A pass does nothing to views: invalidateAll raises the pending flag and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class SupportChatContainerBindingImpl extends SupportChatContainerBinding  {

    public SupportChatContainerBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout supportMenuFragmentContainer) {
        super(bindingComponent, root, supportMenuFragmentContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pass as due until executeBindings runs.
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
            // True for every id, with nothing stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the same monitor that guards every write in this class.
            mDirtyFlags = 0;
        }
    }

    /**
     * Begins at zero until invalidateAll is called.
     */
    public long mDirtyFlags;
}
