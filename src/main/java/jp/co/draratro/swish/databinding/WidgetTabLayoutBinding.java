/*
 * Gives typed access to a layout with one TabLayout. Static factories inflate that layout through
 * DataBindingUtil, or attach to an existing view, and return this abstract type. Callers reach the
 * tabs through widgetTabLayout.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class WidgetTabLayoutBinding extends ViewDataBinding {


  /**
   * Set once from the constructor argument and never reassigned.
   */
  @NonNull
  public final TabLayout widgetTabLayout;

  public WidgetTabLayoutBinding(DataBindingComponent _bindingComponent, View _root
      , TabLayout widgetTabLayout) {
    // The 0 is the number of observable local fields, so no data fields are watched.
    super(_bindingComponent, _root, 0);
    this.widgetTabLayout = widgetTabLayout;
  }

  public static WidgetTabLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_tab_layout, root, attachToRoot);
  }

  public static WidgetTabLayoutBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static WidgetTabLayoutBinding bind(View view) {
    // The cast assumes the view was inflated from widget_tab_layout.
    return (WidgetTabLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_tab_layout);
  }
}
