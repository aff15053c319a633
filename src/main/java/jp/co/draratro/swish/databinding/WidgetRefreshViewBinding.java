/*
 * Gives typed access to a layout where a SmartRefreshLayout wraps an included RecyclerView layout.
 * The included layout comes back as its own nested WidgetRecyclerViewBinding, so callers reach the
 * list through layoutRv.widgetRecyclerView. The factories inflate the layout or bind an existing
 * view through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout;

public abstract class WidgetRefreshViewBinding extends ViewDataBinding {


  /**
   * Child binding for the included list layout; the subclass drives its invalidation, its
   * lifecycle owner and its rebinds.
   */
  @NonNull
  public final WidgetRecyclerViewBinding layoutRv;
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public WidgetRefreshViewBinding(DataBindingComponent _bindingComponent, View _root
      , WidgetRecyclerViewBinding layoutRv, SmartRefreshLayout smartRefreshLayout) {
    // Reserves one observable local field slot, where the single-view widget bindings here reserve
    // none.
    super(_bindingComponent, _root, 1);
    this.layoutRv = layoutRv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public static WidgetRefreshViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_refresh_view, root, attachToRoot);
  }

  public static WidgetRefreshViewBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent the root stays detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  public static WidgetRefreshViewBinding bind(View view) {
    // The cast assumes the view was inflated from widget_refresh_view.
    return (WidgetRefreshViewBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_refresh_view);
  }
}
