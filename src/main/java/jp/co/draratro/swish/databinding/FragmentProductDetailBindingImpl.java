/*
 * Ties the product detail binding to its two included bindings so that invalidation,
 * pending-binding checks, lifecycle owner changes and binding execution all reach them as well.
 * Its own state is one dirty-flag word guarded by the instance lock. The static tables describe
 * where the included layouts and the views with ids sit among the view slots.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.co.draratro.swish.R;
import jp.co.draratro.swish.custom.ProgressWrapper;

public final class FragmentProductDetailBindingImpl extends FragmentProductDetailBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
  static {
    // Twelve view slots, indices 0 to 11: slots 1 and 2 are the parents of the included layouts, 3
    // and 4 are the included roots, and 5 to 11 are the views with ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
      sIncludes.setIncludes(1, new String[] {"view_product_detail"},
            new int[] {3}, new int[] {R.layout.view_product_detail});
      sIncludes.setIncludes(2, new String[] {"widget_refresh_view"},
            new int[] {4}, new int[] {R.layout.widget_refresh_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.appbar_layout, 5);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.collapsing_toolbar_layout, 6);
    sViewsWithIds.put(2131296976, 7);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.ll_support_menus1, 8);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.menus_divider, 9);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.ll_support_menus2, 10);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_no_content, 11);
  }

  public long mDirtyFlags;

  public FragmentProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      AppBarLayout appbarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      LinearLayout llSupportMenus1, LinearLayout llSupportMenus2, View menusDivider,
      ProgressWrapper progressWrapper, TextView tvNoContent,
      ViewProductDetailBinding viewProductDetail, WidgetRefreshViewBinding widgetRefreshView) {
    super(bindingComponent, root, appbarLayout, collapsingToolbarLayout, llSupportMenus1,
        llSupportMenus2, menusDivider, progressWrapper, tvNoContent, viewProductDetail,
        widgetRefreshView);
    // Registers each included binding as contained by this one, so its requests to rebind go
    // through this binding.
    setContainedBinding(this.viewProductDetail);
    setContainedBinding(this.widgetRefreshView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 sits above the two local-field bits 0x1 and 0x2 and marks the whole layout
        // dirty.
        mDirtyFlags = 0x4L;
    }
    // The included bindings are invalidated too, because this binding's executeBindings only runs
    // theirs and does not refresh their views itself.
    viewProductDetail.invalidateAll();
    widgetRefreshView.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // An included binding with pending work makes the whole tree pending, even when this binding's
    // own flags are clear.
    if (viewProductDetail.hasPendingBindings()) {
        return true;
    }
    if (widgetRefreshView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding keeps the included bindings observing under the same owner as this one.
    viewProductDetail.setLifecycleOwner(lifecycleOwner);
    widgetRefreshView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the included bindings run, so an invalidation that
      // arrives while they execute is kept for the next pass.
      mDirtyFlags = 0;
    }
        executeBindingsOn(viewProductDetail);
        executeBindingsOn(widgetRefreshView);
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
