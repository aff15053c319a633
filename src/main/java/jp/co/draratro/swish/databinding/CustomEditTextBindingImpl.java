/*
 * Binding for the text box layout, which has no variables. It records the two view ids in a static
 * table and tracks pending work with a single flag: invalidateAll sets the flag and requests a
 * rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

public final class CustomEditTextBindingImpl extends CustomEditTextBinding {

    /**
     * Two entries: custom_edit_text at index 1 and custom_edit_text_close at index 2, filled when
     * the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.custom_edit_text, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.custom_edit_text_close, 2);
    }

    /**
     * Holds 1 while a rebind is pending and 0 otherwise; guarded by this object's monitor.
     */
    public long mDirtyFlags;

    public CustomEditTextBindingImpl(DataBindingComponent bindingComponent, View root, EditText customEditText, ImageButton customEditTextClose) {
        super(bindingComponent, root
              , customEditText, customEditTextClose
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The text box content is left untouched; only the pending mark is reset.
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            // Raising the flag before requestRebind keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is reported as set, though the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

}
