/*
 * Holds the views of the item_repair_product layout: an image, a RecyclerView named rvInfoStore,
 * and a warning text view. The static helpers create instances through DataBindingUtil, and no
 * adapter is set by this class.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemRepairProductBinding extends ViewDataBinding {

  public final ImageView productsImage;
  public final RecyclerView rvInfoStore;
  public final TextView tvWarning;

  public ItemRepairProductBinding(
          DataBindingComponent bindingComponent, View root,
          ImageView productsImage,
          RecyclerView rvInfoStore,
          TextView tvWarning) {
    // Reserves no observable field slots.
    super(bindingComponent, root, 0);
    this.productsImage = productsImage;
    this.rvInfoStore = rvInfoStore;
    this.tvWarning = tvWarning;
  }

  /**
   * Returns a detached view when attachToRoot is false.
   */
  public static ItemRepairProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_repair_product, root, attachToRoot);
  }

  public static ItemRepairProductBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view inflated from item_repair_product.
   */
  public static ItemRepairProductBinding bind(View view) {
    return (ItemRepairProductBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_repair_product);
  }
}
