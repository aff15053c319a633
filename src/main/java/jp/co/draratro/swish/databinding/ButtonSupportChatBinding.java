package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the one image view of its layout as a final field. This binding has no local fields.
 */
public abstract class ButtonSupportChatBinding extends ViewDataBinding {
    public final ImageView productViewFabLayout;

    public ButtonSupportChatBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView productViewFabLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.productViewFabLayout = productViewFabLayout;
    }
}
