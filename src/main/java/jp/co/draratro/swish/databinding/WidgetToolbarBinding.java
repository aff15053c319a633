/*
 * Gives typed access to a toolbar layout and exposes only its AppBarLayout root as a field. Static
 * factories inflate that layout through DataBindingUtil, or bind an existing view, and return this
 * abstract type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WidgetToolbarBinding extends ViewDataBinding {


  /**
   * Set once in the constructor; any other view in the layout has to be looked up from this one.
   */
  @NonNull
  public final AppBarLayout appbar;

  public WidgetToolbarBinding(DataBindingComponent _bindingComponent, View _root
      , AppBarLayout appbar) {
    // The 0 is the number of observable local fields, so no data fields are watched.
    super(_bindingComponent, _root, 0);
    this.appbar = appbar;
  }

  public static WidgetToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_toolbar, root, attachToRoot);
  }

  public static WidgetToolbarBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent the root is not attached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  public static WidgetToolbarBinding bind(View view) {
    // The cast assumes the view was inflated from widget_toolbar.
    return (WidgetToolbarBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_toolbar);
  }
}
