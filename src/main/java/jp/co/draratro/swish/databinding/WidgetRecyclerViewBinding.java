/*
 * Gives typed access to a layout with one RecyclerView. The static factories either inflate that
 * layout through DataBindingUtil or attach to a view that is already inflated. Callers get back
 * this abstract type and reach the list through widgetRecyclerView.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WidgetRecyclerViewBinding extends ViewDataBinding {


  /**
   * Set once from the constructor argument, so it stays the same view for the life of the binding.
   */
  @NonNull
  public final RecyclerView widgetRecyclerView;

  public WidgetRecyclerViewBinding(DataBindingComponent _bindingComponent, View _root
      , RecyclerView widgetRecyclerView) {
    // The 0 is the number of observable local fields, so this binding watches no data fields.
    super(_bindingComponent, _root, 0);
    this.widgetRecyclerView = widgetRecyclerView;
  }

  public static WidgetRecyclerViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_recycler_view, root, attachToRoot);
  }

  public static WidgetRecyclerViewBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static WidgetRecyclerViewBinding bind(View view) {
    // The cast assumes the view was inflated from widget_recycler_view.
    return (WidgetRecyclerViewBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_recycler_view);
  }
}
