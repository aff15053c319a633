/*
 * Gives typed access to the contents screen: a filter ImageView, a filtering badge ImageView, and
 * nested bindings for the included tab widget and view pager widget. Static factories inflate
 * fragment_contents with an optional parent or bind an already inflated view. Callers reach the
 * tab and pager views through the two nested bindings.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContentsBinding extends ViewDataBinding {
    public final ImageView filterBtn;
    public final ImageView filteringBadge;
    public final WidgetContentsTabBinding widgetContentsTab;
    public final WidgetViewPagerBinding widgetViewPager;

    public FragmentContentsBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView filterBtn, ImageView filteringBadge, WidgetContentsTabBinding widgetContentsTab, WidgetViewPagerBinding widgetViewPager
    ) {
        // two local fields: the included tab and view pager bindings
        super(_bindingComponent, _root, 2);
        // The two nested bindings assigned below are the included layouts counted in the local
        // field total above.
        this.filterBtn = filterBtn;
        this.filteringBadge = filteringBadge;
        this.widgetContentsTab = widgetContentsTab;
        this.widgetViewPager = widgetViewPager;
    }

    public static FragmentContentsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_contents, root, attachToRoot);
    }

    public static FragmentContentsBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand that inflates with a null parent and no attachment, so the caller adds the
        // root view.
        return inflate(inflater, null, false);
    }

    public static FragmentContentsBinding bind(View view) {
        // The view passed in must come from fragment_contents for the cast to succeed.
        return (FragmentContentsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_contents);
    }
}
