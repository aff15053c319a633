/*
 * Declares the binding type for the activity_open_source layout, exposing its single licenseText
 * view. Static helpers inflate that layout or bind a view already inflated from it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOpenSourceBinding extends ViewDataBinding {

    @NonNull
    public final TextView licenseText;


    public ActivityOpenSourceBinding(DataBindingComponent _bindingComponent, View _root
        , TextView licenseText
        ) {
        // No observable fields are tracked for this layout, hence 0.
        super(_bindingComponent, _root, 0);
        this.licenseText = licenseText;
    }

    public static ActivityOpenSourceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_open_source, root, attachToRoot);
    }

    public static ActivityOpenSourceBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    public static ActivityOpenSourceBinding bind(View view) {
        // Binds a view inflated from activity_open_source, using the default component.
        return (ActivityOpenSourceBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_open_source);
    }
}
