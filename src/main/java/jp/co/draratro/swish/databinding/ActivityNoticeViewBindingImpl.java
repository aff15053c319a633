/*
 * Builds the notice-detail binding. mapBindings fills a five-slot array, using the include table
 * for the toolbar and the id table for the three text views. The constructor passes the text views
 * to the base class and keeps the toolbar child binding. With no variables, the dirty flag only
 * tracks that a pass is owed. The invalidation, pending-check, lifecycle and execution methods
 * forward to the toolbar so it follows this binding's rebind cycle.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ActivityNoticeViewBindingImpl extends ActivityNoticeViewBinding {

    /**
     * Slot 0 is the root ConstraintLayout, which includes the toolbar into slot 1; the views with
     * ids take slots 2 to 4.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        // Example: notice_view_content lands in slot 4, which the constructor passes first to the
        // base class, as noticeViewContent; notice_view_title in slot 2 is passed last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.notice_view_title, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.notice_view_date, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.notice_view_content, 4);
    }
    @Nullable
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView0;

    /**
     * Holds -1 until the constructor's invalidateAll sets the single 0x1 flag.
     */
    public long mDirtyFlags = -1L;

    public ActivityNoticeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[1];
        if (this.mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Flags the whole tree dirty and requests the first rebind as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still owed, whichever bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending toolbar bindings now, after this binding's own flag has been cleared.
        executeBindingsOn(mboundView0);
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
