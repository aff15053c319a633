/*
 * Gives typed access to a layout with one ViewPager2. Static factories inflate that layout through
 * DataBindingUtil, or attach to an existing view, and return this abstract type. Callers reach the
 * pager through widgetViewPager.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class WidgetViewPagerBinding extends ViewDataBinding {


  /**
   * Set once from the constructor argument and never reassigned.
   */
  @NonNull
  public final ViewPager2 widgetViewPager;

  public WidgetViewPagerBinding(DataBindingComponent _bindingComponent, View _root
      , ViewPager2 widgetViewPager) {
    // The 0 is the number of observable local fields, so no data fields are watched.
    super(_bindingComponent, _root, 0);
    this.widgetViewPager = widgetViewPager;
  }

  public static WidgetViewPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_view_pager, root, attachToRoot);
  }

  public static WidgetViewPagerBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static WidgetViewPagerBinding bind(View view) {
    // The cast assumes the view was inflated from widget_view_pager.
    return (WidgetViewPagerBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_view_pager);
  }
}
