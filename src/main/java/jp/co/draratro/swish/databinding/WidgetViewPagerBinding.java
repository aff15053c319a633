package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class WidgetViewPagerBinding extends ViewDataBinding {


  @NonNull
  public final ViewPager2 widgetViewPager;

  public WidgetViewPagerBinding(DataBindingComponent _bindingComponent, View _root
      , ViewPager2 widgetViewPager) {
    // Zero local fields: nothing is observed, so only invalidateAll can make this binding dirty.
    super(_bindingComponent, _root, 0);
    this.widgetViewPager = widgetViewPager;
  }

}
