package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a row holding one text view, textSelect.
 */
public abstract class ItemRepairTextBinding extends ViewDataBinding {

    public final TextView textSelect;

    public ItemRepairTextBinding(DataBindingComponent localizer, View localRoot, TextView textSelect) {
        // No observed fields, hence a count of 0.
        super(0, localRoot, localizer);
        this.textSelect = textSelect;
    }
}
