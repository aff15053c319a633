package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WidgetRecyclerViewBinding extends ViewDataBinding {


  @NonNull
  public final RecyclerView widgetRecyclerView;

  public WidgetRecyclerViewBinding(DataBindingComponent _bindingComponent, View _root
      , RecyclerView widgetRecyclerView) {
    // Zero local fields: this binding watches no observable, so only invalidateAll ever marks it
    // dirty.
    super(_bindingComponent, _root, 0);
    this.widgetRecyclerView = widgetRecyclerView;
  }

}
