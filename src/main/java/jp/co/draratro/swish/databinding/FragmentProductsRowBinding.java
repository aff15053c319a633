/*
 * Holds the four views of a product list row, namely the category, date and model text views and
 * an image. Static factories inflate the row layout or bind a view already inflated from it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProductsRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView rowProductsCategory;
  @NonNull
  public final TextView rowProductsDate;
  @NonNull
  public final ImageView rowProductsImage;
  @NonNull
  public final TextView rowProductsModel;

  /**
   * The parameter order is category, date, image, model, matching the field order. It differs from
   * the slot order in the subclass's id table, which is image 1, category 2, model 3, date 4.
   */
  public FragmentProductsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_
    , @NonNull TextView rowProductsCategory
    , @NonNull TextView rowProductsDate
    , @NonNull ImageView rowProductsImage
    , @NonNull TextView rowProductsModel
  ) {
    // No local fields are observed, so bit 0x1 serves as the invalidate bit.
    super(bindingComponent, root_, 0);
    this.rowProductsCategory = rowProductsCategory;
    this.rowProductsDate = rowProductsDate;
    this.rowProductsImage = rowProductsImage;
    this.rowProductsModel = rowProductsModel;
  }

  public static FragmentProductsRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_products_row, root, attachToRoot);
  }

  public static FragmentProductsRowBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductsRowBinding bind(View view) {
    return (FragmentProductsRowBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_products_row);
  }
}
