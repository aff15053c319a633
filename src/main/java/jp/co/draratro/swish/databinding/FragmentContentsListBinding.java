/*
 * Declares the typed view handles for the contents list layout: an empty-state container, a
 * progress wrapper and the included refresh-view binding. The static inflate and bind helpers get
 * the concrete binding from DataBindingUtil for fragment_contents_list and return it as this type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class FragmentContentsListBinding extends ViewDataBinding {

    public final ConstraintLayout emptyView;

    public final ProgressWrapper progressWrapper;

    public final WidgetRefreshViewBinding widgetRefreshView;

    public FragmentContentsListBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout emptyView, ProgressWrapper progressWrapper, WidgetRefreshViewBinding widgetRefreshView) {
        // The third argument, 1, is the number of local observable field slots the base class
        // reserves.
        super(bindingComponent, root, 1);
        this.emptyView = emptyView;
        this.progressWrapper = progressWrapper;
        this.widgetRefreshView = widgetRefreshView;
    }

    public static FragmentContentsListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_contents_list, root, attachToRoot);
    }

    public static FragmentContentsListBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand that inflates with no parent and without attaching to one.
        return inflate(inflater, null, false);
    }

    public static FragmentContentsListBinding bind(View view) {
        // Binds an already inflated view using the default component registered with
        // DataBindingUtil.
        return (FragmentContentsListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_contents_list);
    }
}
