/*
 * Declares the binding type for the product search result row, activity_product_search_row. It
 * exposes the row's category, date, model and name text views and its image view. Static helpers
 * inflate the row or bind one already inflated. Unlike the screen bindings, its subclass receives
 * these views directly as constructor arguments.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProductSearchRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView rowProductSearchCategory;

    @NonNull
    public final TextView rowProductSearchDate;

    @NonNull
    public final ImageView rowProductSearchImage;

    @NonNull
    public final TextView rowProductSearchModel;

    @NonNull
    public final TextView rowProductSearchName;

    public ActivityProductSearchRowBinding(DataBindingComponent _bindingComponent, View _root
        , TextView rowProductSearchCategory
        , TextView rowProductSearchDate
        , ImageView rowProductSearchImage
        , TextView rowProductSearchModel
        , TextView rowProductSearchName
        ) {
        // Zero observable fields are tracked for the row.
        super(_bindingComponent, _root, 0);
        this.rowProductSearchCategory = rowProductSearchCategory;
        this.rowProductSearchDate = rowProductSearchDate;
        this.rowProductSearchImage = rowProductSearchImage;
        this.rowProductSearchModel = rowProductSearchModel;
        this.rowProductSearchName = rowProductSearchName;
    }

    public static ActivityProductSearchRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout params and the row
        // is left unattached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_product_search_row, root, attachToRoot);
    }

    public static ActivityProductSearchRowBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProductSearchRowBinding bind(View view) {
        // Binds with the default component; the view must come from activity_product_search_row.
        return (ActivityProductSearchRowBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_product_search_row);
    }
}
