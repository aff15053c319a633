/*
 * Concrete no-button description binding: it maps the desc_text id to slot 1 and keeps a dirty
 * flag that invalidateAll raises and executeBindings clears. No field on the base exposes that
 * view, and no data is bound.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class ItemRepairDescNoButtonBindingImpl extends ItemRepairDescNoButtonBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.desc_text, 1);
  }

  /**
   * 1 when a rebind is pending, 0 otherwise.
   */
  public long mDirtyFlags;

  public ItemRepairDescNoButtonBindingImpl(int localFieldCount, View root, Object bindingComponent) {
    // Forwards the caller's field count unchanged.
    super(localFieldCount, root, bindingComponent);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // Any id is accepted and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
