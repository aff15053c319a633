/*
 * Concrete binding for the group layout that binds no data and keeps only a dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class FragmentMySonyInfoGroupBindingImpl extends FragmentMySonyInfoGroupBinding {

    /**
     * Four view ids take slots 1 to 4; slot 0 is not in the table.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.sony_info_group_title, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.sony_info_group_content, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.sony_info_group_action, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.sony_info_group_icon, 4);
    }
    
    /**
     * Nonzero marks a pending rebind; every access takes this object's monitor.
     */
    public long mDirtyFlags;

    public FragmentMySonyInfoGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
            , android.widget.ImageView sonyInfoGroupAction
            , android.widget.TextView sonyInfoGroupContent
            , android.widget.ImageView sonyInfoGroupIcon
            , android.widget.TextView sonyInfoGroupTitle) {
        super(bindingComponent, root, sonyInfoGroupAction, sonyInfoGroupContent, sonyInfoGroupIcon, sonyInfoGroupTitle);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the layout dirty before requesting the rebind, so the scheduled pass finds
            // work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; the four views keep whatever the caller last set on them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change report ever triggers a rebind.
        return false;
    }
}
