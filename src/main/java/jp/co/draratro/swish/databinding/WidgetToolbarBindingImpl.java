/*
 * Concrete binding for the toolbar layout. It binds no expressions, so its cycle only sets and
 * clears a dirty flag. invalidateAll sets the flag and requests a rebind, and executeBindings
 * clears it when the rebind runs. A static table also maps two view ids to slots in the bound-view
 * array.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.swish.R;

public final class WidgetToolbarBindingImpl extends WidgetToolbarBinding  {

  /**
   * Maps the view ids inc_toolbar and widget_tab_layout to slots 1 and 2; neither is exposed as a
   * field of the binding.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inc_toolbar, 1);
    sViewsWithIds.put(R.id.widget_tab_layout, 2);
  }
  /**
   * Dirty flags under this binding's monitor; a value of 1 means fully invalidated.
   */
  public long mDirtyFlags;
  public WidgetToolbarBindingImpl(DataBindingComponent bindingComponent, View root, AppBarLayout appbar) {
    super(bindingComponent, root
        , appbar);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    };
    // Called after the lock is released, so the rebind is not scheduled while the monitor is held.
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
    // Returns true for any id without storing the value.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no view updates, so clearing the flag ends the batch.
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
