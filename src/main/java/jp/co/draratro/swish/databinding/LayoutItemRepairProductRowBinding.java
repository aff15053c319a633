package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Label and value row with a divider view.
 */
public abstract class LayoutItemRepairProductRowBinding extends ViewDataBinding {

    public final View divider;

    public final TextView tvContent;

    public final TextView tvTitle;

    public LayoutItemRepairProductRowBinding(DataBindingComponent localizer, View localRoot, View divider, TextView tvContent, TextView tvTitle) {
        // Count 0. The divider is a plain View, not bound data.
        super(0, localRoot, localizer);
        this.divider = divider;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
