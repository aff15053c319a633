package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Pairs an edit text with its close button. Both are final and set once by the constructor.
 */
public abstract class CustomEditTextBinding extends ViewDataBinding {
    public final EditText customEditText;
    public final ImageButton customEditTextClose;

    public CustomEditTextBinding(DataBindingComponent _bindingComponent, View _root,
            EditText customEditText, ImageButton customEditTextClose
    ) {
        // Zero local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.customEditText = customEditText;
        this.customEditTextClose = customEditTextClose;
    }
}
