/*
 * Gives typed access to the views of the custom_link layout: an ImageView button, a
 * SquareImageView icon, and title and summary TextViews. Static helpers either inflate the layout
 * with an optional parent or bind an existing link view, and each returns this binding type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.SquareImageView;

public abstract class CustomLinkBinding extends ViewDataBinding {
    public final ImageView linkButton;
    public final SquareImageView linkIcon;
    public final TextView linkSummary;
    public final TextView linkTitle;

    public CustomLinkBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView linkButton, SquareImageView linkIcon, TextView linkSummary, TextView linkTitle
    ) {
        // Zero local fields means the icon, title and summary get their values from callers, not
        // from observables.
        super(_bindingComponent, _root, 0);
        this.linkButton = linkButton;
        this.linkIcon = linkIcon;
        this.linkSummary = linkSummary;
        this.linkTitle = linkTitle;
    }

    public static CustomLinkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.custom_link, root, attachToRoot);
    }

    public static CustomLinkBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the caller adds the view.
        return inflate(inflater, null, false);
    }

    public static CustomLinkBinding bind(View view) {
        // The cast holds only for a view inflated from custom_link.
        return (CustomLinkBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.custom_link);
    }
}
