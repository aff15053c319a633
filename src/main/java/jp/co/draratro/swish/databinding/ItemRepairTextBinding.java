/*
 * Exposes the single text view of the item_repair_text layout through a public final field, with
 * static factories that inflate the layout or attach to an existing view through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRepairTextBinding extends ViewDataBinding {

    public final TextView textSelect;

    public ItemRepairTextBinding(DataBindingComponent localizer, View localRoot, TextView textSelect) {
        // Zero local fields means nothing in this binding is observed for changes.
        super(localizer, localRoot, 0);
        this.textSelect = textSelect;
    }

    public static ItemRepairTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_repair_text, root, attachToRoot);
    }

    public static ItemRepairTextBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRepairTextBinding bind(View view) {
        // The default component is used, so the caller does not need to pass one.
        return (ItemRepairTextBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_repair_text);
    }
}
