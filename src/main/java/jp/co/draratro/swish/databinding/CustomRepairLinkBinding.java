/*
 * Holds the ImageView button and title TextView of the custom_repair_link layout and offers static
 * factories that inflate the layout or bind an existing view as this type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CustomRepairLinkBinding extends ViewDataBinding {
    public final ImageView linkButton;
    public final TextView linkTitle;

    public CustomRepairLinkBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView linkButton, TextView linkTitle
    ) {
        // Zero local fields means the title text and button image are set by code, not bound from
        // observables.
        super(_bindingComponent, _root, 0);
        this.linkButton = linkButton;
        this.linkTitle = linkTitle;
    }

    public static CustomRepairLinkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.custom_repair_link, root, attachToRoot);
    }

    public static CustomRepairLinkBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates unattached, with no parent, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    public static CustomRepairLinkBinding bind(View view) {
        // Assumes the view was inflated from custom_repair_link.
        return (CustomRepairLinkBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.custom_repair_link);
    }
}
