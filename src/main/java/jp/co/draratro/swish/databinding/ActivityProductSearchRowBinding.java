package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a product search row: four text views and an image view, all marked non-null.
 */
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

    /**
     * Takes each view directly. The implementation passes them through unchanged rather than
     * resolving them from a mapped array.
     */
    public ActivityProductSearchRowBinding(DataBindingComponent _bindingComponent, View _root
        , TextView rowProductSearchCategory
        , TextView rowProductSearchDate
        , ImageView rowProductSearchImage
        , TextView rowProductSearchModel
        , TextView rowProductSearchName
        ) {
        super(0, _root, _bindingComponent);
        this.rowProductSearchCategory = rowProductSearchCategory;
        this.rowProductSearchDate = rowProductSearchDate;
        this.rowProductSearchImage = rowProductSearchImage;
        this.rowProductSearchModel = rowProductSearchModel;
        this.rowProductSearchName = rowProductSearchName;
    }
}
