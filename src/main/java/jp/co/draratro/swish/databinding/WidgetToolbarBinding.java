package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WidgetToolbarBinding extends ViewDataBinding {


  @NonNull
  public final AppBarLayout appbar;

  public WidgetToolbarBinding(DataBindingComponent _bindingComponent, View _root
      , AppBarLayout appbar) {
    // Zero local fields: nothing is observed, so only invalidateAll marks this binding dirty.
    super(_bindingComponent, _root, 0);
    this.appbar = appbar;
  }

}
