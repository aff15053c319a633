/*
 * Binds the contents screen as a shell around two included layouts, the tab widget and the view
 * pager widget, and holds no variables or observed fields of its own. The constructor receives
 * views and child bindings that are already built, and registers both children with
 * setContainedBinding. Invalidation, the pending check and execution each handle this binding's
 * own dirty flag first and then forward to both children. Setting the lifecycle owner calls the
 * base class first and then forwards to both children. Every forwarding method visits the tab
 * widget before the view pager.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentContentsBindingImpl extends FragmentContentsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots make up the bindings table for this layout: the two includes land in slots 3
        // and 4, and the id-mapped views land in slots 5 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include under the view in slot 1 is bound into slot 3 with the tab widget layout;
        // the name, slot and layout arrays are parallel.
        sIncludes.setIncludes(1, 
            new String[] {"widget_contents_tab"},
            new int[] {3},
            new int[] {jp.co.draratro.swish.R.layout.widget_contents_tab});
        sIncludes.setIncludes(2, 
            new String[] {"widget_view_pager"},
            new int[] {4},
            new int[] {jp.co.draratro.swish.R.layout.widget_view_pager});
        // Keys are view ids and values are slots; literal keys are used as written.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296587, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.checkbox, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.filtering_badge, 7);
        sViewsWithIds.put(2131296376, 8);
        sViewsWithIds.put(2131296377, 9);
    }

    /**
     * Pending-change bits, read and written under this object's monitor.
     */
    public long mDirtyFlags;

    public FragmentContentsBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImageView,
            ImageView secondImageView, WidgetContentsTabBinding widgetContentsTab,
            WidgetViewPagerBinding widgetViewPager) {
        super(bindingComponent, root, firstImageView, secondImageView, widgetContentsTab, widgetViewPager);
        setContainedBinding(this.widgetContentsTab);
        setContainedBinding(this.widgetViewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the only nonzero value the class ever stores, so any nonzero flag means
                // a full rebind is pending.
                mDirtyFlags = 0x4L;
        }
        // Children are marked dirty before requestRebind, so the scheduled pass runs their
        // bindings too.
        widgetContentsTab.invalidateAll();
        widgetViewPager.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only the read of the own flag is locked; the child checks run outside the lock, and the
        // first pending child ends the scan.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetContentsTab.hasPendingBindings()) {
            return true;
        }
        if (widgetViewPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base call comes first, then each child receives the same owner, so all observers
        // follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        widgetContentsTab.setLifecycleOwner(lifecycleOwner);
        widgetViewPager.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, so an invalidation that arrives during
            // the pass sets the bit again and is not lost.
            mDirtyFlags = 0;
        }
        // No view of this layout is written directly; the pass only runs each child's pending
        // bindings, tab widget first.
        executeBindingsOn(widgetContentsTab);
        executeBindingsOn(widgetViewPager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so a field change never schedules a rebind.
        return false;
    }
}
