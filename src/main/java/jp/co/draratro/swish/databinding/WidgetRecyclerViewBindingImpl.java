/*
 * Concrete binding for the RecyclerView layout. It has no expressions, so its rebind cycle only
 * sets and clears a dirty flag. invalidateAll sets the flag and asks for a rebind, executeBindings
 * clears it when that rebind runs, and hasPendingBindings reports whether it is still set.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class WidgetRecyclerViewBindingImpl extends WidgetRecyclerViewBinding  {

  /**
   * Dirty flags, read and written only under this binding's monitor; a value of 1 means fully
   * invalidated.
   */
  public long mDirtyFlags;
  public WidgetRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView widgetRecyclerView) {
    super(bindingComponent, root
        , widgetRecyclerView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    };
    // Called after the lock is released, so the scheduling code does not run while this monitor is
    // held.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and keeps nothing, so a caller cannot tell whether an id is known.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no view updates, so clearing the flag is the whole batch; afterwards
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No local field is watched, so every change is reported as not handled.
    return false;
  }

}
