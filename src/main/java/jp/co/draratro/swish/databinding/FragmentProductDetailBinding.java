/*
 * Exposes the product detail screen's views as final fields, including two nested bindings for
 * included layouts. Static factories inflate the product detail layout or bind an existing view to
 * it. The nested bindings are typed objects rather than views, so their own fields give access to
 * the children of the included layouts.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class FragmentProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout llSupportMenus1;

  @NonNull
  public final LinearLayout llSupportMenus2;

  /**
   * Binding of an included layout. Its views are reached through this object, not looked up by id
   * on the root.
   */
  @NonNull
  public final ViewProductDetailBinding viewProductDetail;

  @NonNull
  public final WidgetRefreshViewBinding widgetRefreshView;

  @NonNull
  public final View menusDivider;

  @NonNull
  public final ProgressWrapper progressWrapper;

  @NonNull
  public final TextView tvNoContent;

  public FragmentProductDetailBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appbarLayout,
      CollapsingToolbarLayout collapsingToolbarLayout, LinearLayout llSupportMenus1,
      LinearLayout llSupportMenus2, View menusDivider, ProgressWrapper progressWrapper,
      TextView tvNoContent, ViewProductDetailBinding viewProductDetail,
      WidgetRefreshViewBinding widgetRefreshView) {
    // Declares two local fields, which take dirty bits 0x1 and 0x2 and leave 0x4 for full
    // invalidation in the subclass.
    super(_bindingComponent, _root, 2);
    this.appbarLayout = appbarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.llSupportMenus1 = llSupportMenus1;
    this.llSupportMenus2 = llSupportMenus2;
    this.viewProductDetail = viewProductDetail;
    this.widgetRefreshView = widgetRefreshView;
    this.menusDivider = menusDivider;
    this.progressWrapper = progressWrapper;
    this.tvNoContent = tvNoContent;
  }

  /**
   * Inflates the layout through DataBindingUtil and returns the binding. attachToRoot decides
   * whether the new tree is added to root.
   */
  public static FragmentProductDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_product_detail, root, attachToRoot);
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and nothing is attached.
   */
  public static FragmentProductDetailBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductDetailBinding bind(View view) {
    return (FragmentProductDetailBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_product_detail);
  }
}
