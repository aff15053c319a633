package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the My Sony screen: an included tab layout and an included view pager.
 */
public abstract class FragmentMySonyBinding extends ViewDataBinding {

    public final WidgetTabLayoutBinding widgetTabLayout;
    public final WidgetViewPagerBinding widgetViewPager;

    public FragmentMySonyBinding(DataBindingComponent bindingComponent, View root, WidgetTabLayoutBinding widgetTabLayout, WidgetViewPagerBinding widgetViewPager) {
        // Two local fields, one per include, so the subclass's invalidate-all bit is 0x4.
        super(2, root, bindingComponent);
        this.widgetTabLayout = widgetTabLayout;
        this.widgetViewPager = widgetViewPager;
    }
}
