/*
 * Implements the manual registration binding with a single dirty bit and no bound expressions.
 * Invalidation marks the bit and schedules a rebind, pending checks read it, and execution clears
 * it without touching any view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.draratro.swish.custom.ProgressWrapper;

public final class FragmentProductRegisterManualBindingImpl extends FragmentProductRegisterManualBinding  {
    public static final SparseIntArray sViewsWithIds;
  static {
    // Each listed view id maps to its slot in the layout's view array, slots 1 to 6 in the order
    // of this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_product_register_manual_top_desc, 1);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_product_register_manual_top_remark, 2);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.product_register_manual_barcode_button, 3);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.product_register_manual_search_button, 4);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_product_register_manual_sub_desc, 5);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.child_fragment_view_container, 6);
  }

  /**
   * Dirty bits of this binding. The shown methods read and write them only inside blocks
   * synchronized on this instance.
   */
  public long mDirtyFlags;

  public FragmentProductRegisterManualBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout childFragmentViewContainer, Button productRegisterManualBarcodeButton,
      Button productRegisterManualSearchButton, ProgressWrapper progressWrapper,
      TextView tvProductRegisterManualSubDesc, TextView tvProductRegisterManualTopDesc,
      TextView tvProductRegisterManualTopRemark) {
    super(bindingComponent, root, childFragmentViewContainer, productRegisterManualBarcodeButton,
        productRegisterManualSearchButton, progressWrapper, tvProductRegisterManualSubDesc,
        tvProductRegisterManualTopDesc, tvProductRegisterManualTopRemark);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the whole-layout bit because no local-field bits come before it.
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
      // Nothing here is bound to views, so executing bindings only acknowledges the request.
      mDirtyFlags = 0;
    }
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
