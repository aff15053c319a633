/*
 * Exposes three views of the layout_item_repair_product_row layout: a plain View and two text
 * views. The static factories inflate the layout or bind an existing view through DataBindingUtil
 * and return the concrete subclass, which stores the references through this constructor.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemRepairProductRowBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so only the base View API is available through it.
     */
    public final View divider;

    public final TextView tvContent;

    public final TextView tvTitle;

    public LayoutItemRepairProductRowBinding(DataBindingComponent localizer, View localRoot, View divider, TextView tvContent, TextView tvTitle) {
        // Zero means no observable local fields are registered.
        super(localizer, localRoot, 0);
        this.divider = divider;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    public static LayoutItemRepairProductRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_item_repair_product_row, root, attachToRoot);
    }

    public static LayoutItemRepairProductRowBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutItemRepairProductRowBinding bind(View view) {
        return (LayoutItemRepairProductRowBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_item_repair_product_row);
    }
}
