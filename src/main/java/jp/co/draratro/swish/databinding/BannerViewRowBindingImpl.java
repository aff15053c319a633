/*
 * Banner row binding that takes its image view already resolved. It has no includes, variables or
 * observed fields, so its only state is the dirty flag: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it without touching any view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class BannerViewRowBindingImpl extends BannerViewRowBinding {

    public BannerViewRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            ImageView imageBanner) {
        super(bindingComponent, root, imageBanner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is nonzero, so the row reports pending until the next executeBindings.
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
        // With no includes to ask, only the local flag decides the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored; true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole rebind; no view values are set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
