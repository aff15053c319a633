/*
 * Holds a text view and a nested WidgetRefreshViewBinding for the layout_repair_product_list
 * layout. Inflation and binding go through DataBindingUtil, which returns the concrete subclass.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRepairProductListBinding extends ViewDataBinding {

    public final TextView textEmpty;

    /**
     * This is another binding object rather than a view, so its own fields give access to the
     * views it wraps.
     */
    public final WidgetRefreshViewBinding widgetRefreshView;

    public LayoutRepairProductListBinding(DataBindingComponent localizer, View localRoot, TextView textEmpty, WidgetRefreshViewBinding widgetRefreshView) {
        // Reserves one local field slot in the base class, unlike the bindings that pass zero.
        super(localizer, localRoot, 1);
        this.textEmpty = textEmpty;
        this.widgetRefreshView = widgetRefreshView;
    }

    public static LayoutRepairProductListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_repair_product_list, root, attachToRoot);
    }

    public static LayoutRepairProductListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRepairProductListBinding bind(View view) {
        return (LayoutRepairProductListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_repair_product_list);
    }
}
