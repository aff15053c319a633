/*
 * Gives typed access to a layout with one CustomWebView. Static factories inflate that layout
 * through DataBindingUtil, or attach to an existing view, and return this abstract type. Callers
 * reach the web view through widgetWebView.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.CustomWebView;

public abstract class WidgetWebViewBinding extends ViewDataBinding {


  /**
   * Set once from the constructor argument and never reassigned.
   */
  @NonNull
  public final CustomWebView widgetWebView;

  public WidgetWebViewBinding(DataBindingComponent _bindingComponent, View _root
      , CustomWebView widgetWebView) {
    // The 0 is the number of observable local fields, so no data fields are watched.
    super(_bindingComponent, _root, 0);
    this.widgetWebView = widgetWebView;
  }

  public static WidgetWebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_web_view, root, attachToRoot);
  }

  public static WidgetWebViewBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static WidgetWebViewBinding bind(View view) {
    // The cast assumes the view was inflated from widget_web_view.
    return (WidgetWebViewBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_web_view);
  }
}
