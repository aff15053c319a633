/*
 * Fills in the support menu binding with a table that places five views in slots 1 to 5, plus a
 * one-bit dirty flag. No variables or observed fields exist, so executeBindings only clears that
 * flag and never touches a view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentSupportMenuBindingImpl extends FragmentSupportMenuBinding {

  /**
   * Slot 2 is keyed by a numeric id and the other four by named ids.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.option_repair_button, 1);
    sViewsWithIds.put(2131296855, 2);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.option_chat_button, 3);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.option_line_button, 4);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.option_close_button, 5);
  }

  /**
   * Set to 1 by invalidateAll and back to 0 by executeBindings; any nonzero value counts as
   * pending.
   */
  public long mDirtyFlags;

  public FragmentSupportMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      FloatingActionButton optionChatButton, ImageView optionCloseButton,
      ConstraintLayout optionLayout, FloatingActionButton optionLineButton,
      FloatingActionButton optionRepairButton) {
    // No includes exist, so no child bindings need registering.
    super(bindingComponent, root, optionChatButton, optionCloseButton, optionLayout, optionLineButton, optionRepairButton);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Marking dirty before requestRebind keeps hasPendingBindings true until the scheduled
        // pass clears the flag.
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
        // With nothing bound from data, clearing the flag is the entire pass.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is reported as accepted.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
