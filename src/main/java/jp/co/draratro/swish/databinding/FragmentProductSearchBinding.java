/*
 * Exposes the product search layout's edit text, its two help buttons and the binding of an
 * included recycler view layout. Static factories inflate the layout or bind an existing view to
 * it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.CustomEditText;

public abstract class FragmentProductSearchBinding extends ViewDataBinding {
  /**
   * Binding of the included recycler view layout. Its views are reached through this object.
   */
  @NonNull
  public final WidgetRecyclerViewBinding layoutRv;

  @NonNull
  public final CustomEditText productSearch;

  @NonNull
  public final Button supportHelpBtn1;

  @NonNull
  public final Button supportHelpBtn2;

  public FragmentProductSearchBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout layout, WidgetRecyclerViewBinding layoutRv,
      CustomEditText productSearch, Button supportHelpBtn1, Button supportHelpBtn2) {
    // One local field is declared, so bit 0x1 belongs to it and 0x2 is free for full invalidation.
    super(_bindingComponent, _root, 1);
    this.layoutRv = layoutRv;
    this.productSearch = productSearch;
    this.supportHelpBtn1 = supportHelpBtn1;
    this.supportHelpBtn2 = supportHelpBtn2;
  }

  public static FragmentProductSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_product_search, root, attachToRoot);
  }

  public static FragmentProductSearchBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentProductSearchBinding bind(View view) {
    return (FragmentProductSearchBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_product_search);
  }
}
