package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Root view of this layout is a ProgressWrapper. No fields are observed.
 */
public abstract class ActivityRepairProductsListBinding extends ViewDataBinding {

    public final jp.co.draratro.swish.custom.ProgressWrapper progressWrapper;

    public ActivityRepairProductsListBinding(DataBindingComponent _bindingComponent, View _root
        , jp.co.draratro.swish.custom.ProgressWrapper progressWrapper
        ) {
        super(_bindingComponent, _root, 0);
        this.progressWrapper = progressWrapper;
    }
}
