/*
 * Binds the layout_content_item layout to four typed views: a square image view from the app's
 * custom package and three text views. The static inflate overloads and bind route through
 * DataBindingUtil with the default component and return the concrete subclass cast to this type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.SquareImageView;

public abstract class LayoutContentItemBinding extends ViewDataBinding {

    public final SquareImageView ivContent;

    public final TextView tvDate;

    public final TextView tvNewLabel;

    public final TextView tvTitle;

    public LayoutContentItemBinding(DataBindingComponent localizer, View localRoot, SquareImageView ivContent, TextView tvDate, TextView tvNewLabel, TextView tvTitle) {
        // A zero local-field count means the base class sets up no field observers.
        super(localizer, localRoot, 0);
        this.ivContent = ivContent;
        this.tvDate = tvDate;
        this.tvNewLabel = tvNewLabel;
        this.tvTitle = tvTitle;
    }

    public static LayoutContentItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated view to root. Passing false only uses root,
        // if it is not null, for layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_content_item, root, attachToRoot);
    }

    public static LayoutContentItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutContentItemBinding bind(View view) {
        return (LayoutContentItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_content_item);
    }
}
