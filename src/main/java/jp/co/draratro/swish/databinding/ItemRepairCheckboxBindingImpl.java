/*
 * Concrete checkbox row binding: a table places six views in slots 1 to 6, and a dirty flag
 * records pending work. Rebinds clear the flag and change no view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.firebase.abt.R;

public final class ItemRepairCheckboxBindingImpl extends ItemRepairCheckboxBinding {

  /**
   * Slot order runs index, title, require, description, link, checker.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.index, 1);
    // This id comes from the imported R class.
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.require, 3);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.description, 4);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.link, 5);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.checker, 6);
  }

  /**
   * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings clears it,
   * both under the instance lock.
   */
  public long mDirtyFlags;

  public ItemRepairCheckboxBindingImpl(DataBindingComponent bindingComponent, View root,
      CheckBox checker, TextView description, TextView index,
      TextView link, TextView require, TextView title) {
    super(bindingComponent, root, checker, description, index, link, require, title);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flag is set first, then requestRebind is called, so a query made before the pass
        // runs sees true.
        mDirtyFlags = 1;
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
    // Every variable id is accepted and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a change never requests a rebind.
    return false;
  }
}
