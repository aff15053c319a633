/*
 * Abstract binding for an order row layout with title, date, price, amount and status texts, an
 * image, a button and a nested recycler list. It keeps the views as final fields and offers
 * inflate and bind entry points through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentMySonyOrderRowBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final android.widget.TextView rowOrderAmount;
    @NonNull
    public final android.widget.TextView rowOrderDate;
    @NonNull
    public final jp.co.draratro.swish.custom.SquareImageView rowOrderImage;
    @NonNull
    public final android.widget.TextView rowOrderPrice;
    @NonNull
    public final android.widget.TextView rowOrderStatus;
    @NonNull
    public final android.widget.TextView rowOrderTitle;
    @NonNull
    public final android.widget.Button rowOrderWarrant;
    /**
     * The nested list's adapter and layout manager are not set here, so the code that uses this
     * row must supply them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOrderSerialWithService;
  

  /**
   * Five TextView arguments are assigned by position, so reordering them would put one value into
   * another's text without a compile error.
   */
  public FragmentMySonyOrderRowBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.TextView rowOrderAmount, android.widget.TextView rowOrderDate, jp.co.draratro.swish.custom.SquareImageView rowOrderImage, android.widget.TextView rowOrderPrice, android.widget.TextView rowOrderStatus, android.widget.TextView rowOrderTitle, android.widget.Button rowOrderWarrant, androidx.recyclerview.widget.RecyclerView rvOrderSerialWithService) {
        // No observable field slots are reserved.
        super(_bindingComponent, _root, 0);
        this.rowOrderAmount = rowOrderAmount;
        this.rowOrderDate = rowOrderDate;
        this.rowOrderImage = rowOrderImage;
        this.rowOrderPrice = rowOrderPrice;
        this.rowOrderStatus = rowOrderStatus;
        this.rowOrderTitle = rowOrderTitle;
        this.rowOrderWarrant = rowOrderWarrant;
        this.rvOrderSerialWithService = rvOrderSerialWithService;
  }

  /**
   * With attachToRoot true the inflated root is added to the given parent.
   */
  public static FragmentMySonyOrderRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_order_row, root, attachToRoot);
  }

  /**
   * Inflates without a parent, leaving the root detached.
   */
  public static FragmentMySonyOrderRowBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing view with the default component under the row layout's id.
   */
  public static FragmentMySonyOrderRowBinding bind(View view) {
    return (FragmentMySonyOrderRowBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_order_row);
  }
}
