/*
 * Concrete binding for the product row: the id table places productsImage, rvInfoStore and
 * tvWarning in slots 1 to 3, and a dirty flag records whether a rebind is pending. With no
 * variables, executeBindings leaves every view as it was inflated.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemRepairProductBindingImpl extends ItemRepairProductBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.products_image, 1);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.rv_info_store, 2);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_warning, 3);
  }

  /**
   * Raised to 1 by invalidateAll and lowered to 0 by executeBindings, each time under the instance
   * lock.
   */
  public long mDirtyFlags;

  public ItemRepairProductBindingImpl(DataBindingComponent bindingComponent, View root,
      ImageView productsImage, RecyclerView rvInfoStore,
      TextView tvWarning) {
    super(bindingComponent, root, productsImage, rvInfoStore, tvWarning);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Requests the rebind after the flag is set, so the pending state is visible first.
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
    // Returns true for any id and drops the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
