/*
 * Concrete row binding: two named ids map to slots 1 and 2, and a dirty flag tracks whether a
 * rebind is pending. No data reaches the text views through this class, so a rebind only resets
 * the flag.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ItemNoticeRowBindingImpl extends ItemNoticeRowBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.row_notice_date, 1);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.row_notice_title, 2);
  }

  /**
   * 1 means pending and 0 means bound; each method here guards it with the instance lock.
   */
  public long mDirtyFlags;

  public ItemNoticeRowBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView rowNoticeDate, TextView rowNoticeTitle) {
    super(bindingComponent, root, rowNoticeDate, rowNoticeTitle);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting the flag before requestRebind lets hasPendingBindings report the pending pass.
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
    // Returns true for any id without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
