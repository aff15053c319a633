package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the single filter toggle of its layout; the field is final and set only once, by the
 * constructor.
 */
public abstract class ButtonContentsFilterBinding extends ViewDataBinding {
    public final ToggleButton filterBtn;

    public ButtonContentsFilterBinding(DataBindingComponent _bindingComponent, View _root,
            ToggleButton filterBtn
    ) {
        // Zero local fields, so this binding tracks no observable.
        super(_bindingComponent, _root, 0);
        this.filterBtn = filterBtn;
    }
}
