/*
 * Wraps the one Button in the button_sign_up layout and provides factories that inflate that
 * layout or bind an inflated view into this type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonSignUpBinding extends ViewDataBinding {
    public final Button signUp;

    public ButtonSignUpBinding(DataBindingComponent _bindingComponent, View _root,
            Button signUp
    ) {
        // A local field count of 0 means no observable sources feed this binding.
        super(_bindingComponent, _root, 0);
        this.signUp = signUp;
    }

    public static ButtonSignUpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.button_sign_up, root, attachToRoot);
    }

    public static ButtonSignUpBinding inflate(android.view.LayoutInflater inflater) {
        // The one-argument form inflates into no parent and leaves attaching the view to the
        // caller.
        return inflate(inflater, null, false);
    }

    public static ButtonSignUpBinding bind(View view) {
        // The default component is used, and the view must belong to button_sign_up.
        return (ButtonSignUpBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.button_sign_up);
    }
}
