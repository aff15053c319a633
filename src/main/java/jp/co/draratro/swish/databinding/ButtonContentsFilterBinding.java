/*
 * Holds the ToggleButton of the button_contents_filter layout and gives three static entry points
 * that return this binding type: two inflate the layout and one attaches to a view that is already
 * inflated.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonContentsFilterBinding extends ViewDataBinding {
    public final ToggleButton filterBtn;

    public ButtonContentsFilterBinding(DataBindingComponent _bindingComponent, View _root,
            ToggleButton filterBtn
    ) {
        // Passing zero local fields means this binding watches no observable values, so nothing
        // outside a direct rebind call updates it.
        super(_bindingComponent, _root, 0);
        this.filterBtn = filterBtn;
    }

    public static ButtonContentsFilterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.button_contents_filter, root, attachToRoot);
    }

    public static ButtonContentsFilterBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view that the caller must add
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static ButtonContentsFilterBinding bind(View view) {
        // The cast expects a view inflated from button_contents_filter.
        return (ButtonContentsFilterBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.button_contents_filter);
    }
}
