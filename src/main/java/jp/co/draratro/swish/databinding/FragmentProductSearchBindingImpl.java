/*
 * Links the product search binding to its included recycler view binding, so that invalidation,
 * pending checks, lifecycle owner changes and execution all cascade into it. One dirty word,
 * guarded by the instance lock, is its only state. The static tables place the include and the
 * views with ids among the view slots.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.R;
import jp.co.draratro.swish.custom.CustomEditText;

public final class FragmentProductSearchBindingImpl extends FragmentProductSearchBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots, 0 to 9: slot 1 is the parent of the include, slot 2 is the included root, and
    // slots 3 to 9 are the views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
      sIncludes.setIncludes(1, new String[] {"widget_recycler_view"},
            new int[] {2}, new int[] {R.layout.widget_recycler_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296904, 3);
    sViewsWithIds.put(2131296903, 4);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.product_search, 5);
    sViewsWithIds.put(2131297139, 6);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.support_help_btn1, 7);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.support_help_btn2, 8);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.child_fragment_view_container, 9);
  }

  public long mDirtyFlags;

  public FragmentProductSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout layout, WidgetRecyclerViewBinding layoutRv, CustomEditText productSearch,
      Button supportHelpBtn1, Button supportHelpBtn2) {
    super(bindingComponent, root, layout, layoutRv, productSearch, supportHelpBtn1, supportHelpBtn2);
    // Makes the included binding report to this one when it asks to rebind.
    setContainedBinding(this.layoutRv);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit above the single local-field bit 0x1, and it marks everything dirty.
        mDirtyFlags = 0x2L;
    }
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
    // True as soon as either this binding or the included one has work.
    if (layoutRv.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutRv.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
        // Runs the included binding's pending work after this binding's flags are cleared.
        executeBindingsOn(layoutRv);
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
