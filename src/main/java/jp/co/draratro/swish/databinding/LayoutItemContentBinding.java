/*
 * Binds the layout_item_content layout to seven typed views: a square image view from the app's
 * custom package and six text views. The static inflate and bind factories go through
 * DataBindingUtil with the app's layout id and return the concrete subclass. That subclass's
 * constructor forwards the views here to be stored in public final fields. Nothing here sets view
 * contents; callers do that through the fields.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.SquareImageView;

public abstract class LayoutItemContentBinding extends ViewDataBinding {

    public final TextView contentCategory;

    public final TextView contentDate;

    public final SquareImageView contentImage;

    public final TextView contentNewLabel;

    public final TextView contentText;

    public final TextView productCategory;

    public final TextView storeName;

    /**
     * Parameters follow the alphabetical order of the fields, and the subclass passes them in the
     * same order.
     */
    public LayoutItemContentBinding(DataBindingComponent localizer, View localRoot, TextView contentCategory, TextView contentDate, SquareImageView contentImage, TextView contentNewLabel, TextView contentText, TextView productCategory, TextView storeName) {
        super(localizer, localRoot, 0);
        this.contentCategory = contentCategory;
        this.contentDate = contentDate;
        this.contentImage = contentImage;
        this.contentNewLabel = contentNewLabel;
        this.contentText = contentText;
        this.productCategory = productCategory;
        this.storeName = storeName;
    }

    public static LayoutItemContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_item_content, root, attachToRoot);
    }

    public static LayoutItemContentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutItemContentBinding bind(View view) {
        // Uses the default component, so the caller need not supply one.
        return (LayoutItemContentBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_item_content);
    }
}
