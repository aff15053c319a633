/*
 * Gives typed access to the single Button of the button_sign_in layout, either by inflating that
 * layout or by binding a view that already exists.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonSignInBinding extends ViewDataBinding {
    public final Button signIn;

    public ButtonSignInBinding(DataBindingComponent _bindingComponent, View _root,
            Button signIn
    ) {
        // Zero local fields means this layout observes nothing and changes only when a rebind is
        // requested.
        super(_bindingComponent, _root, 0);
        this.signIn = signIn;
    }

    public static ButtonSignInBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.button_sign_in, root, attachToRoot);
    }

    public static ButtonSignInBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand that inflates with no parent and no attachment, so the caller places the view.
        return inflate(inflater, null, false);
    }

    public static ButtonSignInBinding bind(View view) {
        // The view passed in must come from button_sign_in for the cast to hold.
        return (ButtonSignInBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.button_sign_in);
    }
}
