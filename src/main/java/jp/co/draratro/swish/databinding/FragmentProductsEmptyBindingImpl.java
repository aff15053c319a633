/*
 * Ties the empty-state binding to its included register button binding, so invalidation, pending
 * checks, lifecycle owner changes and execution reach it. It uses a single dirty word held under
 * the instance lock.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.R;

public final class FragmentProductsEmptyBindingImpl extends FragmentProductsEmptyBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
  static {
    // Four slots, 0 to 3: the include hangs off slot 0 and takes slot 3, while slots 1 and 2 hold
    // the two help views.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
      sIncludes.setIncludes(0, new String[] {"fragment_product_register_button"},
            new int[] {3}, new int[] {R.layout.fragment_product_register_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.support_help_view1, 1);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.support_help_view2, 2);
  }

  public long mDirtyFlags;

  public FragmentProductsEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      FragmentProductRegisterButtonBinding addProductView, LinearLayout productsEmpty,
      View supportHelpView1, View supportHelpView2) {
    super(bindingComponent, root, addProductView, productsEmpty, supportHelpView1, supportHelpView2);
    // Registers the register button binding as contained by this one.
    setContainedBinding(this.addProductView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit after the single local-field bit 0x1.
        mDirtyFlags = 0x2L;
    }
    // The included button binding is invalidated as well, because this binding executes it rather
    // than refreshing it.
    addProductView.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (addProductView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner.
    addProductView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
        executeBindingsOn(addProductView);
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
