/*
 * Holds the products screen's views: a frame layout container, the products frame, a progress
 * wrapper and the bindings of two included layouts, one for the empty state and one for the
 * refresh widget. Static factories inflate the products layout or bind an existing view to it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class FragmentProductsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout childFragmentViewContainer;

  /**
   * Binding of the included empty-state layout, which in turn contains the register button
   * binding.
   */
  @NonNull
  public final FragmentProductsEmptyBinding productsEmpty;

  @NonNull
  public final FrameLayout productsLayout;

  @NonNull
  public final ProgressWrapper progressWrapper;

  @NonNull
  public final WidgetRefreshViewBinding widgetRefreshView;

  public FragmentProductsBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout childFragmentViewContainer,
      FragmentProductsEmptyBinding productsEmpty, FrameLayout productsLayout,
      ProgressWrapper progressWrapper, WidgetRefreshViewBinding widgetRefreshView) {
    // Two local fields are declared, taking bits 0x1 and 0x2 and leaving 0x4 for full
    // invalidation.
    super(_bindingComponent, _root, 2);
    this.childFragmentViewContainer = childFragmentViewContainer;
    this.productsEmpty = productsEmpty;
    this.productsLayout = productsLayout;
    this.progressWrapper = progressWrapper;
    this.widgetRefreshView = widgetRefreshView;
  }

  public static FragmentProductsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_products, root, attachToRoot);
  }

  public static FragmentProductsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductsBinding bind(View view) {
    // Attaches to an already inflated products layout using the default component.
    return (FragmentProductsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_products);
  }
}
