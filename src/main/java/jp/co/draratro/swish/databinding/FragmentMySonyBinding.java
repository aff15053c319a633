/*
 * Declares the two included bindings of its layout, a tab layout widget and a view pager widget,
 * along with static inflate and bind helpers that get the concrete instance from DataBindingUtil
 * and cast it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMySonyBinding extends ViewDataBinding {

    public final WidgetTabLayoutBinding widgetTabLayout;
    public final WidgetViewPagerBinding widgetViewPager;

    public FragmentMySonyBinding(DataBindingComponent bindingComponent, View root, WidgetTabLayoutBinding widgetTabLayout, WidgetViewPagerBinding widgetViewPager) {
        // Two local observable field slots are reserved; the concrete class's full-rebind bit is
        // 0x4, which is 1 << 2.
        super(bindingComponent, root, 2);
        this.widgetTabLayout = widgetTabLayout;
        this.widgetViewPager = widgetViewPager;
    }

    public static FragmentMySonyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony, root, attachToRoot);
    }

    public static FragmentMySonyBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand with no parent and without attaching to one.
        return inflate(inflater, null, false);
    }

    public static FragmentMySonyBinding bind(View view) {
        // Binds an already inflated view with the default component.
        return (FragmentMySonyBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony);
    }
}
