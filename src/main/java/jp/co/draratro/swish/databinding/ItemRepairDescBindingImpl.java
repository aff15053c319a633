/*
 * Concrete binding for item_repair_desc: it maps descText, descTextLayout and descBtn to slots 1,
 * 2 and 3 and tracks a single dirty flag. Nothing is bound from data, so executeBindings only
 * resets that flag.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ItemRepairDescBindingImpl extends ItemRepairDescBinding {

  /**
   * Keys are view ids and values are slot positions.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.desc_text, 1);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.desc_text_layout, 2);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.desc_btn, 3);
  }

  /**
   * Holds 1 while a rebind is pending and 0 afterwards, and is touched only inside synchronized
   * blocks here.
   */
  public long mDirtyFlags;

  public ItemRepairDescBindingImpl(DataBindingComponent bindingComponent, View root,
      Button descBtn, TextView descText,
      LinearLayout descTextLayout) {
    super(bindingComponent, root, descBtn, descText, descTextLayout);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Schedules executeBindings after the flag is raised.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reports pending state from the flag alone, since there are no child bindings to ask.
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
        // Clearing the flag is the only work done.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
