/*
 * Abstract binding for the repair warranty item layout; it holds its two text views and offers
 * static ways to obtain an instance. Both inflate overloads call DataBindingUtil with that layout
 * id, and bind attaches to a view already inflated from it. The subclass supplies the dirty-flag
 * handling and the binding pass.
 */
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
        // The zero means no observable local fields are tracked, which is why subclasses have
        // nothing to handle in onFieldChange.
        super(bindingComponent, root_, 0);
        this.tvWarranty = tvWarranty;
        this.tvWarrantyPeriod = tvWarrantyPeriod;
    }

    public static LayoutRepairWarrantyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_repair_warranty_item, root, attachToRoot);
    }

    public static LayoutRepairWarrantyItemBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent, the view is returned detached and no parent layout params are applied to
        // its root.
        return inflate(inflater, null, false);
    }

    public static LayoutRepairWarrantyItemBinding bind(View view) {
        // The view must be the root of a layout_repair_warranty_item inflation for the cast to
        // hold.
        return (LayoutRepairWarrantyItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_repair_warranty_item);
    }
}
