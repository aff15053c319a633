/*
 * Tracks whether the setting row needs rebinding with one dirty bit. Invalidation sets the bit and
 * schedules a rebind, pending checks read it, and executing bindings only clears it, because no
 * variable or field here writes to any view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.draratro.swish.custom.CustomLink;

public final class FragmentMySonySettingRowBindingImpl extends FragmentMySonySettingRowBinding  {
  public long mDirtyFlags;

  public FragmentMySonySettingRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, CustomLink rowMySonySetting) {
    super(bindingComponent, root, rowMySonySetting);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // With no observed fields, bit 0x1 is the whole-layout invalidate bit.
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
    // Reports every variable id as handled without keeping the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
