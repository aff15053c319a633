package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class WidgetCircleIndicatorBinding extends ViewDataBinding {
    public final TabLayout circleIndicator;

    public WidgetCircleIndicatorBinding(DataBindingComponent bindingComponent, View root_
        ,TabLayout circleIndicator
        ) {
        // Zero observed fields. The tab layout is the only exposed view.
        super(bindingComponent, root_, 0);
        this.circleIndicator = circleIndicator;
    }
}
