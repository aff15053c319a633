package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the order list header: number, date and amount text views, each final and set once.
 */
public abstract class FragmentMySonyOrderHeaderBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final android.widget.TextView headerOrderAmount;
    @NonNull
    public final android.widget.TextView headerOrderDate;
    @NonNull
    public final android.widget.TextView headerOrderNumber;
  

  public FragmentMySonyOrderHeaderBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.TextView headerOrderAmount, android.widget.TextView headerOrderDate, android.widget.TextView headerOrderNumber) {
        super(0, _root, _bindingComponent);
        this.headerOrderAmount = headerOrderAmount;
        this.headerOrderDate = headerOrderDate;
        this.headerOrderNumber = headerOrderNumber;
  }
}
