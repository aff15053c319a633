/*
 * Abstract binding for the support menu item layout, exposing its icon and label views as final
 * fields. Instances come from either inflate overload, which pass the layout id to
 * DataBindingUtil, or from bind on an existing view; the rebinding logic lives in the subclass.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSupportMenuItemBinding extends ViewDataBinding {
    public final ImageView ivSupport;
    public final TextView tvSupport;

    public LayoutSupportMenuItemBinding(DataBindingComponent bindingComponent, View root_
        ,ImageView ivSupport
        ,TextView tvSupport
        ) {
        // Passing zero tracks no observable fields for this layout.
        super(bindingComponent, root_, 0);
        this.ivSupport = ivSupport;
        this.tvSupport = tvSupport;
    }

    public static LayoutSupportMenuItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_support_menu_item, root, attachToRoot);
    }

    public static LayoutSupportMenuItemBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the root wherever it
        // is needed.
        return inflate(inflater, null, false);
    }

    public static LayoutSupportMenuItemBinding bind(View view) {
        // Works only on a view that is the root of layout_support_menu_item; the result is cast to
        // this type.
        return (LayoutSupportMenuItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_support_menu_item);
    }
}
