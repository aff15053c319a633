/*
 * Concrete binding for the pager layout. It binds no expressions, so its rebind cycle only tracks
 * one dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it
 * when the rebind runs, and hasPendingBindings reports whether it is still set.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

public final class WidgetViewPagerBindingImpl extends WidgetViewPagerBinding  {

  /**
   * Dirty flags under this binding's monitor; a value of 1 means fully invalidated.
   */
  public long mDirtyFlags;
  public WidgetViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, ViewPager2 widgetViewPager) {
    super(bindingComponent, root
        , widgetViewPager);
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
      // No views need updating; after the flag is cleared, hasPendingBindings returns false.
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
