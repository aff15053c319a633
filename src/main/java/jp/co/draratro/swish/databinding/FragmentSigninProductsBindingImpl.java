/*
 * Concrete sign-in products binding. It declares where each view lies in the inflated layout and
 * keeps its own dirty flag in step with the two included button bindings. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both children, so
 * callers can treat the whole screen as a single binding.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.custom.ProgressWrapper;

public final class FragmentSigninProductsBindingImpl extends FragmentSigninProductsBinding {

  /**
   * Seven slots; the view in slot 1 hosts the two button includes, which are placed in slots 4 and
   * 5.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slots 2, 3 and 6 go to views found by id.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[] { "button_sign_in", "button_sign_up" }, new int[] { 4, 5 }, new int[] { jp.co.draratro.swish.R.layout.button_sign_in, jp.co.draratro.swish.R.layout.button_sign_up });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.support_help_view1, 2);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.support_help_view2, 3);
    sViewsWithIds.put(2131297140, 6);
  }

  /**
   * Pending-work bitmask: 4 after invalidateAll and 0 after executeBindings, accessed under the
   * instance lock here.
   */
  public long mDirtyFlags;

  public FragmentSigninProductsBindingImpl(DataBindingComponent bindingComponent, View root,
      ProgressWrapper progressWrapper, ButtonSignInBinding signInButton,
      ButtonSignUpBinding signUpButton, View supportHelpView1,
      View supportHelpView2) {
    super(bindingComponent, root, progressWrapper, signInButton, signUpButton, supportHelpView1, supportHelpView2);
    // Making the includes contained children lets their own rebind requests travel up to this
    // binding.
    setContainedBinding(this.signInButton);
    setContainedBinding(this.signUpButton);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    signInButton.invalidateAll();
    signUpButton.invalidateAll();
    // The children are invalidated before the rebind request, so the single scheduled pass
    // refreshes all three.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // The binding checks its own flag first under the lock, then each child without it; any
    // nonzero source yields true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (signInButton.hasPendingBindings()) {
        return true;
    }
    if (signUpButton.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The base class takes the owner first, then each include receives the same one.
    super.setLifecycleOwner(lifecycleOwner);
    signInButton.setLifecycleOwner(lifecycleOwner);
    signUpButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // This binding has no views of its own to update, so clearing the flag and running both
        // children is the whole pass.
        mDirtyFlags = 0;
    }
    executeBindingsOn(signInButton);
    executeBindingsOn(signUpButton);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and keeps nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field exists, so changes never trigger a rebind here.
    return false;
  }
}
