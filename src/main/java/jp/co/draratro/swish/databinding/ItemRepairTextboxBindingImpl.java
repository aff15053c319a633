/*
 * Concrete binding for item_repair_textbox that carries a table of six view ids and a one-value
 * dirty flag. invalidateAll marks the binding dirty and requests a rebind, and hasPendingBindings
 * reports the flag. executeBindings clears the flag without touching the description, edit text or
 * other views. Variables and observed-field changes are accepted or ignored without effect.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.firebase.abt.R;

public final class ItemRepairTextboxBindingImpl extends ItemRepairTextboxBinding {

    /**
     * Six ids map to slots 1 to 6. The title entry uses the imported R class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.swish.R.id.index, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.require, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.description, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.link, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.edit_text, 6);
    }
    /**
     * Guarded by the instance lock in all three methods that read or write it.
     */
    public long mDirtyFlags;

    public ItemRepairTextboxBindingImpl(DataBindingComponent bindingComponent, View root, TextView description, EditText editText, TextView index, TextView link, TextView require, TextView title) {
        super(bindingComponent, root, description, editText, index, link, require, title);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from an invalidateAll call until the next executeBindings.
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
        // No local field is observed, so a change notification never triggers a rebind.
        return false;
    }
}
