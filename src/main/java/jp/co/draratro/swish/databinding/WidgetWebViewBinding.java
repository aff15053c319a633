package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.CustomWebView;

public abstract class WidgetWebViewBinding extends ViewDataBinding {


  @NonNull
  public final CustomWebView widgetWebView;

  public WidgetWebViewBinding(DataBindingComponent _bindingComponent, View _root
      , CustomWebView widgetWebView) {
    // Zero local fields: nothing is observed, so only invalidateAll can make this binding dirty.
    super(_bindingComponent, _root, 0);
    this.widgetWebView = widgetWebView;
  }

}
