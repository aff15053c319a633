/*
 * Concrete select-row binding: six views go to slots 1 through 6 in the order index, title,
 * require, description, link, selector, and a dirty flag records pending work. As in the checkbox
 * row, the title id comes from the imported R class. Rebinds only clear the flag.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.firebase.abt.R;

public final class ItemRepairSelectBindingImpl extends ItemRepairSelectBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.index, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.require, 3);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.description, 4);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.link, 5);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.selector, 6);
  }

  /**
   * Nonzero while a rebind is pending; it is set and cleared under the instance lock.
   */
  public long mDirtyFlags;

  public ItemRepairSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView description, TextView index, TextView link,
      TextView require, Spinner selector, TextView title) {
    super(bindingComponent, root, description, index, link, require, selector, title);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flag is set first, so a pending query sees true before the scheduled pass.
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
        // No view takes data from this binding, so resetting the flag completes the pass.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no observed field can trigger a rebind.
    return false;
  }
}
