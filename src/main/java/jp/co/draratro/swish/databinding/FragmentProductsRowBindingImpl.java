/*
 * Keeps the product row binding's single dirty bit. Invalidation sets it and schedules a rebind,
 * and execution clears it without writing to any of the four views.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class FragmentProductsRowBindingImpl extends FragmentProductsRowBinding  {
    public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 go to image, category, model and date, in the order the views are listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.draratro.swish.R.id.row_products_image, 1);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.row_products_category, 2);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.row_products_model, 3);
    sViewsWithIds.put(jp.co.draratro.swish.R.id.row_products_date, 4);
  }

  public long mDirtyFlags;

  public FragmentProductsRowBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView rowProductsCategory, TextView rowProductsDate, ImageView rowProductsImage,
      TextView rowProductsModel) {
    super(bindingComponent, root, rowProductsCategory, rowProductsDate, rowProductsImage, rowProductsModel);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the full-invalidation bit, since no local-field bits come before it.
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
    // Any variable id is accepted and its value discarded.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field change ever leads to a rebind.
    return false;
  }
}
