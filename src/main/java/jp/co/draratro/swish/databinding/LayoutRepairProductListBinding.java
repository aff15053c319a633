package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * List screen with an empty-state text and an included refresh widget binding.
 */
public abstract class LayoutRepairProductListBinding extends ViewDataBinding {

    public final TextView textEmpty;

    public final WidgetRefreshViewBinding widgetRefreshView;

    public LayoutRepairProductListBinding(DataBindingComponent localizer, View localRoot, TextView textEmpty, WidgetRefreshViewBinding widgetRefreshView) {
        // Count 1 rather than 0: one observable local field slot is reserved.
        super(1, localRoot, localizer);
        this.textEmpty = textEmpty;
        this.widgetRefreshView = widgetRefreshView;
    }
}
