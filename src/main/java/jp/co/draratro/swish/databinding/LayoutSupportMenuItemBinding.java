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
        // Zero observed fields, so onFieldChange in the implementation never has a field to react
        // to.
        super(bindingComponent, root_, 0);
        this.ivSupport = ivSupport;
        this.tvSupport = tvSupport;
    }
}
