/*
 * Declares the repair product list screen's binding type. Its only typed view is the
 * ProgressWrapper root, and its static methods inflate or bind the activity_repair_products_list
 * layout through DataBindingUtil, which supplies the concrete class.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRepairProductsListBinding extends ViewDataBinding {

    public final jp.co.draratro.swish.custom.ProgressWrapper progressWrapper;

    public ActivityRepairProductsListBinding(DataBindingComponent _bindingComponent, View _root
        , jp.co.draratro.swish.custom.ProgressWrapper progressWrapper
        ) {
        // No observed fields, so the count passed is zero.
        super(_bindingComponent, _root, 0);
        this.progressWrapper = progressWrapper;
    }

    public static ActivityRepairProductsListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_repair_products_list, root, attachToRoot);
    }

    public static ActivityRepairProductsListBinding inflate(android.view.LayoutInflater inflater) {
        // Creates the view with no parent and does not attach it, so the caller places the root.
        return inflate(inflater, null, false);
    }

    public static ActivityRepairProductsListBinding bind(View view) {
        // Expects a view inflated from this same layout; the cast assumes the binding found for it
        // is this type.
        return (ActivityRepairProductsListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_repair_products_list);
    }
}
