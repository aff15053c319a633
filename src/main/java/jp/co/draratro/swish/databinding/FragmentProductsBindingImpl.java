/*
 * Coordinates the products binding with its two included bindings, the empty-state layout and the
 * refresh widget, and passes invalidation, pending checks, lifecycle owner changes and execution
 * on to each. Its state is one dirty word held under the instance lock.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.R;
import jp.co.draratro.swish.custom.ProgressWrapper;

public final class FragmentProductsBindingImpl extends FragmentProductsBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
  static {
    // Five slots, 0 to 4: the empty-state include hangs off slot 0 and takes slot 3, the refresh
    // include hangs off slot 1 and takes slot 2, and slot 4 is the container with an id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
      sIncludes.setIncludes(0, new String[] {"fragment_products_empty"},
            new int[] {3}, new int[] {R.layout.fragment_products_empty});
      sIncludes.setIncludes(1, new String[] {"widget_refresh_view"},
            new int[] {2}, new int[] {R.layout.widget_refresh_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.child_fragment_view_container, 4);
  }

  public long mDirtyFlags;

  public FragmentProductsBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout childFragmentViewContainer, FragmentProductsEmptyBinding productsEmpty,
      FrameLayout productsLayout, ProgressWrapper progressWrapper,
      WidgetRefreshViewBinding widgetRefreshView) {
    super(bindingComponent, root, childFragmentViewContainer, productsEmpty, productsLayout,
        progressWrapper, widgetRefreshView);
    // Both included bindings are registered as contained, so their rebind requests go through this
    // one.
    setContainedBinding(this.productsEmpty);
    setContainedBinding(this.widgetRefreshView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 comes after the two local-field bits 0x1 and 0x2.
        mDirtyFlags = 0x4L;
    }
    widgetRefreshView.invalidateAll();
    productsEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The refresh widget is checked first, then the empty state. If either has pending work, this
    // returns true.
    if (widgetRefreshView.hasPendingBindings()) {
        return true;
    }
    if (productsEmpty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    widgetRefreshView.setLifecycleOwner(lifecycleOwner);
    productsEmpty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Cleared before the included bindings execute, so a change raised while they run sets the
      // flag again and is not lost.
      mDirtyFlags = 0;
    }
        executeBindingsOn(widgetRefreshView);
        executeBindingsOn(productsEmpty);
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
