/*
 * Holds typed references to the manual product registration layout: two buttons, three text views,
 * a progress wrapper and a frame layout container. The static factories inflate that layout or
 * bind to a view already inflated from it. The constructor stores each view once in a final field.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class FragmentProductRegisterManualBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout childFragmentViewContainer;

  @NonNull
  public final Button productRegisterManualBarcodeButton;

  @NonNull
  public final Button productRegisterManualSearchButton;

  /**
   * The binding never changes this view's state. Any showing or hiding is left to the code that
   * holds the binding.
   */
  @NonNull
  public final ProgressWrapper progressWrapper;

  @NonNull
  public final TextView tvProductRegisterManualSubDesc;

  @NonNull
  public final TextView tvProductRegisterManualTopDesc;

  @NonNull
  public final TextView tvProductRegisterManualTopRemark;

  public FragmentProductRegisterManualBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout childFragmentViewContainer,
      Button productRegisterManualBarcodeButton, Button productRegisterManualSearchButton,
      ProgressWrapper progressWrapper, TextView tvProductRegisterManualSubDesc,
      TextView tvProductRegisterManualTopDesc, TextView tvProductRegisterManualTopRemark) {
    // Zero observed local fields, so the subclass uses bit 0x1 alone for invalidation.
    super(_bindingComponent, _root, 0);
    this.childFragmentViewContainer = childFragmentViewContainer;
    this.productRegisterManualBarcodeButton = productRegisterManualBarcodeButton;
    this.productRegisterManualSearchButton = productRegisterManualSearchButton;
    this.progressWrapper = progressWrapper;
    this.tvProductRegisterManualSubDesc = tvProductRegisterManualSubDesc;
    this.tvProductRegisterManualTopDesc = tvProductRegisterManualTopDesc;
    this.tvProductRegisterManualTopRemark = tvProductRegisterManualTopRemark;
  }

  public static FragmentProductRegisterManualBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Returns a binding built from fresh inflation. With attachToRoot true, the inflated tree
    // becomes a child of root.
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_product_register_manual, root, attachToRoot);
  }

  public static FragmentProductRegisterManualBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductRegisterManualBinding bind(View view) {
    // Binds to a view already inflated from the manual registration layout, using the default
    // binding component.
    return (FragmentProductRegisterManualBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_product_register_manual);
  }
}
