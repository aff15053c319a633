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
        // Zero observed fields. The tab layout is set once and never replaced.
        super(bindingComponent, root_, 0);
        this.widgetContentsTab = widgetContentsTab;
    }
}
