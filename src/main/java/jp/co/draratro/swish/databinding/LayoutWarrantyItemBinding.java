/*
 * Abstract binding for the warranty item layout, keeping references to the warranty label and
 * end-date text views. It offers two inflate overloads that call DataBindingUtil with the layout
 * id, and a bind method for a view already built from that layout.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutWarrantyItemBinding extends ViewDataBinding {
    public final TextView tvWarranty;
    public final TextView tvWarrantyEndDate;

    public LayoutWarrantyItemBinding(DataBindingComponent bindingComponent, View root_
        ,TextView tvWarranty
        ,TextView tvWarrantyEndDate
        ) {
        // A count of zero local fields means no observable data is watched.
        super(bindingComponent, root_, 0);
        this.tvWarranty = tvWarranty;
        this.tvWarrantyEndDate = tvWarrantyEndDate;
    }

    public static LayoutWarrantyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_warranty_item, root, attachToRoot);
    }

    public static LayoutWarrantyItemBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached view that has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static LayoutWarrantyItemBinding bind(View view) {
        // The view passed in must be a root inflated from layout_warranty_item.
        return (LayoutWarrantyItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_warranty_item);
    }
}
