package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRepairWarrantyItemBinding extends ViewDataBinding {
    public final TextView tvWarranty;
    public final TextView tvWarrantyPeriod;

    public LayoutRepairWarrantyItemBinding(DataBindingComponent bindingComponent, View root_
        ,TextView tvWarranty
        ,TextView tvWarrantyPeriod
        ) {
        // Zero observed fields are tracked, so a field change never triggers a rebind.
        super(bindingComponent, root_, 0);
        this.tvWarranty = tvWarranty;
        this.tvWarrantyPeriod = tvWarrantyPeriod;
    }
}
