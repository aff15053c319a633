/*
 * Holds the EditText and its ImageButton from the custom_edit_text layout. Static factories
 * inflate the layout, with or without a parent, or bind an already inflated view, and each returns
 * this binding type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CustomEditTextBinding extends ViewDataBinding {
    public final EditText customEditText;
    public final ImageButton customEditTextClose;

    public CustomEditTextBinding(DataBindingComponent _bindingComponent, View _root,
            EditText customEditText, ImageButton customEditTextClose
    ) {
        // Zero local fields means neither the text box nor the button is tied to observable data.
        super(_bindingComponent, _root, 0);
        this.customEditText = customEditText;
        this.customEditTextClose = customEditTextClose;
    }

    public static CustomEditTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.custom_edit_text, root, attachToRoot);
    }

    public static CustomEditTextBinding inflate(android.view.LayoutInflater inflater) {
        // The no-parent form leaves the view unattached and without layout params from any parent.
        return inflate(inflater, null, false);
    }

    public static CustomEditTextBinding bind(View view) {
        // Correct only for views built from custom_edit_text, as the cast assumes.
        return (CustomEditTextBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.custom_edit_text);
    }
}
