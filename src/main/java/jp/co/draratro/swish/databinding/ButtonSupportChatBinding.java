/*
 * Exposes the ImageView of the button_support_chat layout as productViewFabLayout and supplies
 * static helpers that inflate that layout or bind an existing view into this binding.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonSupportChatBinding extends ViewDataBinding {
    public final ImageView productViewFabLayout;

    public ButtonSupportChatBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView productViewFabLayout
    ) {
        // Zero local fields means no observable data is tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.productViewFabLayout = productViewFabLayout;
    }

    public static ButtonSupportChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.button_support_chat, root, attachToRoot);
    }

    public static ButtonSupportChatBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent and no attach, so the caller must insert the returned
        // root view.
        return inflate(inflater, null, false);
    }

    public static ButtonSupportChatBinding bind(View view) {
        // The cast relies on the view having been inflated from button_support_chat.
        return (ButtonSupportChatBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.button_support_chat);
    }
}
