package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * One product row: category, date and model text plus an image, all held as plain views.
 */
public abstract class FragmentProductsRowBinding extends ViewDataBinding {
  public static final int $r8$clinit;
  static {
    $r8$clinit = 0;
  }
  @NonNull
  public final TextView rowProductsCategory;
  @NonNull
  public final TextView rowProductsDate;
  @NonNull
  public final ImageView rowProductsImage;
  @NonNull
  public final TextView rowProductsModel;

  public FragmentProductsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_
    , @NonNull TextView rowProductsCategory
    , @NonNull TextView rowProductsDate
    , @NonNull ImageView rowProductsImage
    , @NonNull TextView rowProductsModel
  ) {
    // 0 local fields, so the row registers no observers of its own.
    super(0, root_, bindingComponent);
    this.rowProductsCategory = rowProductsCategory;
    this.rowProductsDate = rowProductsDate;
    this.rowProductsImage = rowProductsImage;
    this.rowProductsModel = rowProductsModel;
  }
}
