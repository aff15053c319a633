/*
 * Concrete binding that has no expressions of its own and drives its two included bindings, the
 * tab layout first and the view pager second. Invalidation, the pending check and execution each
 * act on its own dirty flag and then forward to both children. Setting the lifecycle owner calls
 * the base class first and then forwards to both children.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentMySonyBindingImpl extends FragmentMySonyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: the view in slot 0 holds both includes, which land in slots 1 and 2, and
        // there is no id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The name, slot and layout arrays are parallel, so entry i of each describes one include.
        sIncludes.setIncludes(0, 
            new String[] {"widget_tab_layout", "widget_view_pager"},
            new int[] {1, 2},
            new int[] {jp.co.draratro.swish.R.layout.widget_tab_layout, jp.co.draratro.swish.R.layout.widget_view_pager});
    }

    public long mDirtyFlags;

    public FragmentMySonyBindingImpl(DataBindingComponent bindingComponent, View root,
            WidgetTabLayoutBinding widgetTabLayout, WidgetViewPagerBinding widgetViewPager) {
        super(bindingComponent, root, widgetTabLayout, widgetViewPager);
        // Both children are registered so that this binding can drive them.
        setContainedBinding(this.widgetTabLayout);
        setContainedBinding(this.widgetViewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is 1 << 2, one bit above the two local field slots the base class reserves.
                mDirtyFlags = 0x4L;
        }
        // Both children are marked dirty before the rebind request, so the pass runs them.
        widgetTabLayout.invalidateAll();
        widgetViewPager.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The own flag is read under the lock and the children outside it; the first pending child
        // returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetTabLayout.hasPendingBindings()) {
            return true;
        }
        if (widgetViewPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base call comes first, then both children get the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        widgetTabLayout.setLifecycleOwner(lifecycleOwner);
        widgetViewPager.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, so a change during the pass is kept.
            mDirtyFlags = 0;
        }
        executeBindingsOn(widgetTabLayout);
        executeBindingsOn(widgetViewPager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }
}
