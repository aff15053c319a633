/*
 * Abstract binding for a layout whose single exposed view is a contents TabLayout. Instances come
 * from the two inflate overloads, which pass the widget_contents_tab layout id to DataBindingUtil,
 * or from bind on a root that already exists.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class WidgetContentsTabBinding extends ViewDataBinding {
    public final TabLayout widgetContentsTab;

    public WidgetContentsTabBinding(DataBindingComponent bindingComponent, View root_
        ,TabLayout widgetContentsTab
        ) {
        // Zero local fields means no observable data is tracked.
        super(bindingComponent, root_, 0);
        this.widgetContentsTab = widgetContentsTab;
    }

    public static WidgetContentsTabBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.widget_contents_tab, root, attachToRoot);
    }

    public static WidgetContentsTabBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and leaves attachment to the caller.
        return inflate(inflater, null, false);
    }

    public static WidgetContentsTabBinding bind(View view) {
        // Requires a root inflated from widget_contents_tab; the result is cast to this type.
        return (WidgetContentsTabBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.widget_contents_tab);
    }
}
