/*
 * Abstract binding for a layout holding a TabLayout used as a circle indicator. It offers two
 * inflate overloads that call DataBindingUtil with the widget_circle_indicator layout id, and bind
 * for an existing root view.
 */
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
        // With zero local fields, this binding watches no observable data.
        super(bindingComponent, root_, 0);
        this.circleIndicator = circleIndicator;
    }

    public static WidgetCircleIndicatorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_circle_indicator, root, attachToRoot);
    }

    public static WidgetCircleIndicatorBinding inflate(android.view.LayoutInflater inflater) {
        // A detached inflation, with no parent and no attach step.
        return inflate(inflater, null, false);
    }

    public static WidgetCircleIndicatorBinding bind(View view) {
        // The view must be a widget_circle_indicator root for the cast to succeed.
        return (WidgetCircleIndicatorBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_circle_indicator);
    }
}
