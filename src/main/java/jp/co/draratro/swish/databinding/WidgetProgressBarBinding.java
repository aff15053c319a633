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
        // Zero observed fields. The progress bar is the only exposed view.
        super(bindingComponent, root_, 0);
        this.widgetProgressBar = widgetProgressBar;
    }
}
