/*
 * Exposes the empty-products layout: its linear layout, two help views and the binding of an
 * included register button layout. Static factories inflate or bind that layout.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProductsEmptyBinding extends ViewDataBinding {
  @NonNull
  public final FragmentProductRegisterButtonBinding addProductView;

  @NonNull
  public final LinearLayout productsEmpty;

  @NonNull
  public final View supportHelpView1;

  @NonNull
  public final View supportHelpView2;

  public FragmentProductsEmptyBinding(DataBindingComponent _bindingComponent, View _root,
      FragmentProductRegisterButtonBinding addProductView,
      LinearLayout productsEmpty, View supportHelpView1, View supportHelpView2) {
    // One local field is declared, so bit 0x1 is taken and the subclass marks full invalidation
    // with 0x2.
    super(_bindingComponent, _root, 1);
    this.addProductView = addProductView;
    this.productsEmpty = productsEmpty;
    this.supportHelpView1 = supportHelpView1;
    this.supportHelpView2 = supportHelpView2;
  }

  public static FragmentProductsEmptyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the empty-state layout and attaches it to root only when attachToRoot is true.
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_products_empty, root, attachToRoot);
  }

  public static FragmentProductsEmptyBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductsEmptyBinding bind(View view) {
    return (FragmentProductsEmptyBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_products_empty);
  }
}
