/*
 * Abstract binding for an order header layout with three text views for number, date and amount.
 * It keeps them as final fields and offers inflate and bind entry points through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentMySonyOrderHeaderBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final android.widget.TextView headerOrderAmount;
    @NonNull
    public final android.widget.TextView headerOrderDate;
    @NonNull
    public final android.widget.TextView headerOrderNumber;
  

  /**
   * All three arguments are TextViews assigned by position, so reordering them would swap which
   * text shows number, date or amount without a compile error.
   */
  public FragmentMySonyOrderHeaderBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.TextView headerOrderAmount, android.widget.TextView headerOrderDate, android.widget.TextView headerOrderNumber) {
        // Zero observable field slots are reserved.
        super(_bindingComponent, _root, 0);
        this.headerOrderAmount = headerOrderAmount;
        this.headerOrderDate = headerOrderDate;
        this.headerOrderNumber = headerOrderNumber;
  }

  /**
   * With attachToRoot true the inflated root is added to the given parent.
   */
  public static FragmentMySonyOrderHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_order_header, root, attachToRoot);
  }

  /**
   * Inflates unattached, with no parent.
   */
  public static FragmentMySonyOrderHeaderBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing view with the default component under the header layout's id.
   */
  public static FragmentMySonyOrderHeaderBinding bind(View view) {
    return (FragmentMySonyOrderHeaderBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_order_header);
  }
}
