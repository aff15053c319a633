/*
 * Abstract binding for a scanned history row that exposes four views as final fields: a delete
 * button image, the product image, and two text views. Instances come from the inflate overloads,
 * which hand the scanned_history_item layout id to DataBindingUtil, or from bind on an existing
 * root. The subclass decides what a binding pass does.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScannedHistoryItemBinding extends ViewDataBinding {
    public final ImageView btnDelete;
    public final TextView productCd;
    public final ImageView productImage;
    public final TextView productModel;

    public ScannedHistoryItemBinding(DataBindingComponent bindingComponent, View root_
        ,ImageView btnDelete
        ,TextView productCd
        ,ImageView productImage
        ,TextView productModel
        ) {
        // No observable local fields are tracked, given the zero count.
        super(bindingComponent, root_, 0);
        this.btnDelete = btnDelete;
        this.productCd = productCd;
        this.productImage = productImage;
        this.productModel = productModel;
    }

    public static ScannedHistoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.scanned_history_item, root, attachToRoot);
    }

    public static ScannedHistoryItemBinding inflate(android.view.LayoutInflater inflater) {
        // No parent is given, so the row is returned unattached and its root receives no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ScannedHistoryItemBinding bind(View view) {
        // The argument must be the root of a scanned_history_item view; anything else will not
        // produce this type.
        return (ScannedHistoryItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.scanned_history_item);
    }
}
