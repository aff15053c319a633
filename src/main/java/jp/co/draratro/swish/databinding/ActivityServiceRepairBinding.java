/*
 * Declares the binding type for the service repair screen, holding a RadioGroup and a select
 * button. Its static inflate and bind methods let DataBindingUtil build the concrete binding for
 * the activity_service_repair layout.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityServiceRepairBinding extends ViewDataBinding {

    public final android.widget.RadioGroup componentContainer;
    public final android.widget.Button select;

    public ActivityServiceRepairBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.RadioGroup componentContainer
        , android.widget.Button select
        ) {
        // Zero observed fields.
        super(_bindingComponent, _root, 0);
        this.componentContainer = componentContainer;
        this.select = select;
    }

    public static ActivityServiceRepairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_service_repair, root, attachToRoot);
    }

    public static ActivityServiceRepairBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and not attached; the caller adds the returned root.
        return inflate(inflater, null, false);
    }

    public static ActivityServiceRepairBinding bind(View view) {
        // The cast relies on the view having come from this layout.
        return (ActivityServiceRepairBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_service_repair);
    }
}
