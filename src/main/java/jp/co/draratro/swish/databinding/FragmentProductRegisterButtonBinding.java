/*
 * Gives typed access to the single button of the product register button layout, and builds the
 * binding by inflating that layout or by binding an existing view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProductRegisterButtonBinding extends ViewDataBinding {

  @NonNull
  public final Button button;

  public FragmentProductRegisterButtonBinding(DataBindingComponent _bindingComponent,
      View _root, Button button) {
    // No local fields are observed, which leaves bit 0x1 of the dirty word for full invalidation.
    super(_bindingComponent, _root, 0);
    this.button = button;
  }

  public static FragmentProductRegisterButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_product_register_button, root, attachToRoot);
  }

  public static FragmentProductRegisterButtonBinding inflate(android.view.LayoutInflater inflater) {
    // Same as the three-argument inflate, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentProductRegisterButtonBinding bind(View view) {
    return (FragmentProductRegisterButtonBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_product_register_button);
  }
}
