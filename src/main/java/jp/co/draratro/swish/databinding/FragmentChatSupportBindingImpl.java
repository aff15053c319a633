/*
 * Chat support binding with no variables. It fills a static table of nine view ids and keeps a
 * dirty flag, which invalidateAll sets before requesting a rebind, hasPendingBindings reads, and
 * executeBindings clears without updating any view. Only the three containers are exposed as
 * fields; the other views in the table have no fields.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

public final class FragmentChatSupportBindingImpl extends FragmentChatSupportBinding {

    /**
     * Nine entries at indexes 1 to 9, filled once when the class loads; four use R.id constants
     * and five are written as plain integers.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296689, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.sheet_layout, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.control_area, 3);
        sViewsWithIds.put(2131296443, 4);
        sViewsWithIds.put(2131297041, 5);
        sViewsWithIds.put(2131297110, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.navigationDarkThemeView, 7);
        sViewsWithIds.put(2131296426, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.chatWebView, 9);
    }

    /**
     * 1 means a rebind is pending and 0 means current; it is read and written under this object's
     * lock.
     */
    public long mDirtyFlags;

    public FragmentChatSupportBindingImpl(DataBindingComponent bindingComponent, View root, CoordinatorLayout chatSupportContainer, LinearLayout controlArea, ConstraintLayout sheetLayout) {
        super(bindingComponent, root
              , chatSupportContainer, controlArea, sheetLayout
        );

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since the layout binds no expressions.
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
            // Raising the flag before requestRebind lets hasPendingBindings report true until the
            // pass runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every id as set while discarding the value.
        boolean variableSet = true;
        return variableSet;
    }

}
