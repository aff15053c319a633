/*
 * Keeps a one-bit dirty state for the register button binding. Invalidation sets the bit and asks
 * for a rebind, and execution clears it without touching the button.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public final class FragmentProductRegisterButtonBindingImpl extends FragmentProductRegisterButtonBinding  {
    public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each listed view id to its slot in the layout's view array, here slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296932, 1);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.button, 2);
  }

  public long mDirtyFlags;

  public FragmentProductRegisterButtonBindingImpl(DataBindingComponent bindingComponent, View root, Button button) {
    super(bindingComponent, root, button);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, and the value is dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a field change never triggers a rebind here.
    return false;
  }
}
