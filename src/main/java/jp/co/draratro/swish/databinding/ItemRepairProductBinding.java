package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Image, nested RecyclerView and warning text for one product row. There are no observable fields.
 */
public abstract class ItemRepairProductBinding extends ViewDataBinding {

  public final ImageView productsImage;
  public final RecyclerView rvInfoStore;
  public final TextView tvWarning;

  public ItemRepairProductBinding(
          DataBindingComponent bindingComponent, View root,
          ImageView productsImage,
          RecyclerView rvInfoStore,
          TextView tvWarning) {
    super(0, root, bindingComponent);
    this.productsImage = productsImage;
    this.rvInfoStore = rvInfoStore;
    this.tvWarning = tvWarning;
  }

}
