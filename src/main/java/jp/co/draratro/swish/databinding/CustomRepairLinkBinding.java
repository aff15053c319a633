package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only a button image and a title. Both are final and set once by the constructor.
 */
public abstract class CustomRepairLinkBinding extends ViewDataBinding {
    public final ImageView linkButton;
    public final TextView linkTitle;

    public CustomRepairLinkBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView linkButton, TextView linkTitle
    ) {
        // Zero local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.linkButton = linkButton;
        this.linkTitle = linkTitle;
    }
}
