/*
 * Abstract binding for an order list layout holding a scroll container, a link text, an
 * empty-state text, a progress wrapper and an included refresh widget binding. A concrete subclass
 * provides the views, and callers get it by inflating or binding through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentMySonyOrderListBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final androidx.core.widget.NestedScrollView mySonyOrderLayout;
    @NonNull
    public final android.widget.TextView mySonyOrderOfficialPage;
    @NonNull
    public final android.widget.TextView ordersEmpty;
    @NonNull
    public final jp.co.draratro.swish.custom.ProgressWrapper progressWrapper;
  
  /**
   * The included refresh widget is held as its own binding, not as a plain view.
   */
  @NonNull
  public final WidgetRefreshViewBinding widgetRefreshView;
  /**
   * The two TextView arguments are assigned by position, so swapping them would swap the link text
   * and the empty-state text.
   */
  public FragmentMySonyOrderListBinding(DataBindingComponent _bindingComponent, View _root
        , androidx.core.widget.NestedScrollView mySonyOrderLayout, android.widget.TextView mySonyOrderOfficialPage, android.widget.TextView ordersEmpty, jp.co.draratro.swish.custom.ProgressWrapper progressWrapper, WidgetRefreshViewBinding widgetRefreshView) {
        // Reserves one observable field slot in the base binding; the layouts here without an
        // include pass zero.
        super(_bindingComponent, _root, 1);
        this.mySonyOrderLayout = mySonyOrderLayout;
        this.mySonyOrderOfficialPage = mySonyOrderOfficialPage;
        this.ordersEmpty = ordersEmpty;
        this.progressWrapper = progressWrapper;
        this.widgetRefreshView = widgetRefreshView;
  }

  /**
   * With attachToRoot true the inflated root is added to the given parent.
   */
  public static FragmentMySonyOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_order_list, root, attachToRoot);
  }

  /**
   * Inflates without a parent and unattached.
   */
  public static FragmentMySonyOrderListBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing view with the default component under the list layout's id.
   */
  public static FragmentMySonyOrderListBinding bind(View view) {
    return (FragmentMySonyOrderListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_order_list);
  }
}
