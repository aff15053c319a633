/*
 * Concrete binding for the refresh layout. It passes each step of the binding cycle on to the
 * included RecyclerView binding. invalidateAll marks both itself and the child dirty, and
 * hasPendingBindings is true if either one is dirty. executeBindings clears its own flag and then
 * runs the child, and a lifecycle owner given here is also given to the child.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout;

public final class WidgetRefreshViewBindingImpl extends WidgetRefreshViewBinding  {

  /**
   * Describes the include: at root index 0, the tag widget_recycler_view sits at view index 1 and
   * is inflated from that layout resource.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"widget_recycler_view"},
            new int[] {1},
            new int[] { jp.co.draratro.swish.R.layout.widget_recycler_view});
  }
  /**
   * Dirty flags under this binding's monitor; only whether the value is nonzero is ever tested.
   */
  public long mDirtyFlags;

  public WidgetRefreshViewBindingImpl(DataBindingComponent bindingComponent, View root,
      WidgetRecyclerViewBinding layoutRv, SmartRefreshLayout smartRefreshLayout) {
    super(bindingComponent, root
        , layoutRv, smartRefreshLayout);
    // Marks the child as contained, so a rebind the child requests goes through this parent.
    setContainedBinding(this.layoutRv);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Here the full-invalidation value is 2, not 1; no code tests individual bits.
      mDirtyFlags = 2;
    }
    // Invalidates the child as well, so the included list layout is rebound fully on the same
    // pass.
    layoutRv.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked after the lock is released; a clean parent with a dirty child still
    // reports pending work.
    if (layoutRv.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;

    return variableSet;
  }
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included layout follows the same lifecycle as this one.
        layoutRv.setLifecycleOwner(lifecycleOwner);
    }

    @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings after clearing the parent flag, because this binding has
    // none of its own.
    executeBindingsOn(layoutRv);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No local field is watched, so every change is reported as not handled.
    return false;
  }

}
