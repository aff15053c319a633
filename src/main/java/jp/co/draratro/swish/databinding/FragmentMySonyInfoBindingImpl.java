/*
 * Binds a screen layout that nests two included layouts, a recycler widget and a content section,
 * and keeps both in step with this parent binding. Static tables record which view index hosts
 * each include, which slot each include takes, and which slot each identified view takes. Each
 * lifecycle call (invalidateAll, executeBindings, hasPendingBindings, setLifecycleOwner) first
 * handles this binding's own dirty flag and then forwards to both children, so work queued in
 * either child is seen and run through the parent.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentMySonyInfoBindingImpl extends FragmentMySonyInfoBinding {

    /**
     * Include table sized for ten binding slots: view index 1 hosts the recycler widget at slot 4,
     * and view index 2 hosts the content layout at slot 3.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps each identified view id to its fixed binding slot.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"widget_recycler_view"},
            new int[] {4},
            new int[] {jp.co.draratro.swish.R.layout.widget_recycler_view});
        sIncludes.setIncludes(2, 
            new String[] {"fragment_my_sony_info_content"},
            new int[] {3},
            new int[] {jp.co.draratro.swish.R.layout.fragment_my_sony_info_content});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view ids take slots 5 to 9, after the include slots.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_container, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_name, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_my_page, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.my_sony_info_id_code, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.qrScan, 9);
    }
    
    /**
     * Pending-work mask guarded by this object's monitor; this class only tests it against zero,
     * with invalidateAll writing 0x4 and executeBindings clearing it.
     */
    public long mDirtyFlags;

    public FragmentMySonyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
FragmentMySonyInfoContentBinding fragmentMySonyInfoContent, WidgetRecyclerViewBinding layoutRv, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshSwipe, jp.co.draratro.swish.custom.SquareImageView rowMySonyInfoImage, android.widget.TextView rowMySonyInfoSubtitle, android.widget.TextView rowMySonyInfoTitle, jp.co.draratro.swish.custom.ProgressWrapper progressWrapper, android.widget.Button resetButton) {
        super(bindingComponent, root, fragmentMySonyInfoContent, layoutRv, refreshSwipe, rowMySonyInfoImage, rowMySonyInfoSubtitle, rowMySonyInfoTitle, progressWrapper, resetButton);
        // Registering each child as contained makes this binding its parent, so a rebind requested
        // by either child goes through this binding.
        setContainedBinding(this.fragmentMySonyInfoContent);
        setContainedBinding(this.layoutRv);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the children run, so an invalidation that
            // arrives during the run sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // Nothing else is bound here, so running the content child and then the recycler child is
        // the whole pass.
        executeBindingsOn(fragmentMySonyInfoContent);
        executeBindingsOn(layoutRv);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flag is checked first under the lock; only when it is clear are the children
        // asked, content first, stopping at the first one with work.
        if (fragmentMySonyInfoContent.hasPendingBindings()) {
            return true;
        }
        if (layoutRv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        fragmentMySonyInfoContent.invalidateAll();
        layoutRv.invalidateAll();
        // The rebind is requested last, so the scheduled pass finds the parent and both children
        // already marked dirty.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Super runs first so this binding takes the owner, then the same owner goes to each child
        // so their observers follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        fragmentMySonyInfoContent.setLifecycleOwner(lifecycleOwner);
        layoutRv.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so every change report is declined and triggers no rebind.
        return false;
    }
}
