/*
 * Implements the search-row binding without an include table. The constructor takes the five views
 * directly and passes them to the base class. The dirty flag alone decides whether a pass is
 * pending. The class holds no variables or child bindings, so executeBindings only clears that
 * flag.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ActivityProductSearchRowBindingImpl extends ActivityProductSearchRowBinding {

    /**
     * Maps each row view's id to a slot, from the image at 1 through the model at 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_product_search_image, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_product_search_name, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_product_search_date, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_product_search_category, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.row_product_search_model, 5);
    }

    /**
     * Starts at 0 because the constructor never calls invalidateAll, so hasPendingBindings reports
     * false until invalidateAll is called.
     */
    public long mDirtyFlags;

    public ActivityProductSearchRowBindingImpl(DataBindingComponent bindingComponent, View root
        , TextView rowProductSearchCategory
        , TextView rowProductSearchDate
        , ImageView rowProductSearchImage
        , TextView rowProductSearchModel
        , TextView rowProductSearchName
        ) {
        super(bindingComponent, root, rowProductSearchCategory, rowProductSearchDate, rowProductSearchImage,
                rowProductSearchModel, rowProductSearchName);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a pass even though executeBindings only resets the flag.
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
