/*
 * Declares the binding type for the service selection screen, exposing the select button, the
 * componentContainer RadioGroup and a link text. Inflating and binding go through DataBindingUtil
 * with the activity_select_service layout, which returns the concrete subclass.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectServiceBinding extends ViewDataBinding {

    public final android.widget.Button btnSelect;
    public final android.widget.RadioGroup componentContainer;
    public final TextView link;

    public ActivitySelectServiceBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.Button btnSelect
        , android.widget.RadioGroup componentContainer
        , android.widget.TextView link
        ) {
        // No observed fields are registered.
        super(_bindingComponent, _root, 0);
        this.btnSelect = btnSelect;
        this.componentContainer = componentContainer;
        this.link = link;
    }

    public static ActivitySelectServiceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_select_service, root, attachToRoot);
    }

    public static ActivitySelectServiceBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    public static ActivitySelectServiceBinding bind(View view) {
        // The view must come from this layout for the cast to hold.
        return (ActivitySelectServiceBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_select_service);
    }
}
