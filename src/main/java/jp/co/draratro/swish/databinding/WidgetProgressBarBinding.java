/*
 * Abstract binding for a layout exposing one ContentLoadingProgressBar. It offers two inflate
 * overloads that call DataBindingUtil with the widget_progress_bar layout id, and bind for an
 * existing root view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetProgressBarBinding extends ViewDataBinding {
    public final ContentLoadingProgressBar widgetProgressBar;

    public WidgetProgressBarBinding(DataBindingComponent bindingComponent, View root_
        ,ContentLoadingProgressBar widgetProgressBar
        ) {
        // The zero count means no observable fields are tracked.
        super(bindingComponent, root_, 0);
        this.widgetProgressBar = widgetProgressBar;
    }

    public static WidgetProgressBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_progress_bar, root, attachToRoot);
    }

    public static WidgetProgressBarBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent and no attach step.
        return inflate(inflater, null, false);
    }

    public static WidgetProgressBarBinding bind(View view) {
        // The view must be a widget_progress_bar root, or the result is not this type.
        return (WidgetProgressBarBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_progress_bar);
    }
}
