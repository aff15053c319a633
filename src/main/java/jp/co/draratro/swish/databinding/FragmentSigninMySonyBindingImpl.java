/*
 * Supplies the concrete behaviour behind the sign-in fragment binding. Static tables tell the base
 * class where each view sits in the inflated layout, and the dirty-flag methods keep this binding
 * in step with its two included button bindings. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both child bindings. No variables or
 * observed fields are handled, so a rebind only clears the flag and runs the children.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.custom.ProgressWrapper;

public final class FragmentSigninMySonyBindingImpl extends FragmentSigninMySonyBinding {

  /**
   * Nine view slots in all; the view in slot 1 hosts the button_sign_in and button_sign_up
   * includes, which fill slots 2 and 3.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id that has no include to its slot, 4 through 8.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[] { "button_sign_in", "button_sign_up" }, new int[] { 2, 3 }, new int[] { jp.co.draratro.swish.R.layout.button_sign_in, jp.co.draratro.swish.R.layout.button_sign_up });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.fragment_sign_in_header1, 4);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.fragment_sign_in_header2, 5);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.fragment_sign_in_id_code, 6);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.fragment_sign_in_footer, 7);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.sony_code_button, 8);
  }

  /**
   * Bitmask of pending work, where nonzero means a rebind is due. invalidateAll sets it to 4 and
   * executeBindings clears it to 0, and each access in this class happens under the instance lock.
   */
  public long mDirtyFlags;

  public FragmentSigninMySonyBindingImpl(DataBindingComponent bindingComponent, View root,
      LinearLayout fragmentSignInFooter, TextView fragmentSignInHeader1,
      LinearLayout fragmentSignInHeader2, ImageView fragmentSignInIdCode,
      ProgressWrapper progressWrapper, ButtonSignInBinding signInButton,
      ButtonSignUpBinding signUpButton, Button sonyCodeButton) {
    super(bindingComponent, root, fragmentSignInFooter, fragmentSignInHeader1, fragmentSignInHeader2, fragmentSignInIdCode, progressWrapper, signInButton, signUpButton, sonyCodeButton);
    // Registering the included bindings as contained children routes their rebind requests through
    // this binding.
    setContainedBinding(this.signInButton);
    setContainedBinding(this.signUpButton);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flag is set before requestRebind, so hasPendingBindings reports true until the
        // scheduled pass runs.
        mDirtyFlags = 4;
    }
    signInButton.invalidateAll();
    signUpButton.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Only the flag check holds the lock. The children are queried after the lock is released, and
    // a pending child alone is enough to return true.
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
    // Passing the same owner down ties both included buttons to the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    signInButton.setLifecycleOwner(lifecycleOwner);
    signUpButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing first means a change that arrives while the children execute sets the flag
        // again and is not lost.
        mDirtyFlags = 0;
    }
    // executeBindingsOn runs each child's pending bindings immediately, sign-in first and then
    // sign-up.
    executeBindingsOn(signInButton);
    executeBindingsOn(signUpButton);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id and returns true without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever requests a rebind.
    return false;
  }
}
