/*
 * Concrete binding for layout_item_content that stores a table of eight view ids and a dirty flag
 * but binds no values. invalidateAll flags the binding and asks for a rebind, executeBindings
 * clears the flag, and hasPendingBindings reports it. Each access to the flag happens inside a
 * synchronized block on the instance.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.draratro.swish.custom.SquareImageView;

public final class LayoutItemContentBindingImpl extends LayoutItemContentBinding {

    /**
     * Eight keys map to slots 1 to 8, while the parent exposes seven view fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.content_image, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.content_new_label, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.content_text, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.content_date, 4);
        sViewsWithIds.put(2131296455, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.store_name, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.content_category, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_category, 8);
    }
    /**
     * 0 means no rebind is pending. invalidateAll writes 1 and executeBindings writes 0.
     */
    public long mDirtyFlags;

    public LayoutItemContentBindingImpl(DataBindingComponent bindingComponent, View root, TextView contentCategory, TextView contentDate, SquareImageView contentImage, TextView contentNewLabel, TextView contentText, TextView productCategory, TextView storeName) {
        super(bindingComponent, root, contentCategory, contentDate, contentImage, contentNewLabel, contentText, productCategory, storeName);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind, so the scheduled pass, and any
            // hasPendingBindings call before it, sees the binding as dirty.
            mDirtyFlags = 1;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
