/*
 * Sign-in binding that receives its views and included bindings already resolved through a public
 * constructor, instead of mapping them from the root. It links both button bindings as children.
 * Every invalidate, pending check, lifecycle change and rebind then fans out to the sign-in
 * binding and then the sign-up binding. The constructor does not invalidate, and mDirtyFlags
 * starts at 0, so no rebind is pending until invalidateAll is called.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.swish.custom.ProgressWrapper;

public final class ActivitySignInBindingImpl extends ActivitySignInBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the two button layouts are included under slot 2 into slots 3 and 4, and the
        // "later" text is at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"button_sign_in", "button_sign_up"},
            new int[] {3, 4},
            new int[] {jp.co.draratro.swish.R.layout.button_sign_in,
                jp.co.draratro.swish.R.layout.button_sign_up});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.sign_in_later, 5);
    }

    public ActivitySignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            AppBarLayout appbar, ProgressWrapper progressWrapper, ButtonSignInBinding signInButton,
            TextView signInLater, ButtonSignUpBinding signUpButton) {
        super(bindingComponent, root, appbar, progressWrapper, signInButton, signInLater, signUpButton);
        // Linking makes each child binding follow this binding's lifecycle and rebinds. The order
        // matches executeBindings.
        setContainedBinding(this.signInButton);
        setContainedBinding(this.signUpButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is binary 100. It is nonzero, so hasPendingBindings returns true until
                // executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        // Both included buttons are invalidated before the rebind is scheduled, so the same pass
        // refreshes them.
        signInButton.invalidateAll();
        signUpButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in order, and the first one with pending work ends the check
        // with true.
        if (signInButton.hasPendingBindings()) {
            return true;
        }
        if (signUpButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is kept; every id gets true.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so they honour the same lifecycle as this binding.
        signInButton.setLifecycleOwner(lifecycleOwner);
        signUpButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Sign-in runs before sign-up; neither depends on the other's result.
        executeBindingsOn(signInButton);
        executeBindingsOn(signUpButton);
    }
    // dirty flag
    public  long mDirtyFlags;
}
