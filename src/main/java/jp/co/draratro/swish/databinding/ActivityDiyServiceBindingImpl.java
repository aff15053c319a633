/*
 * Builds the binding by walking the inflated view tree once. mapBindings fills a five-slot array
 * from the include table and the id table, and the private constructor then reads views from fixed
 * slots. The toolbar include is the only nested binding, and every lifecycle and rebind call is
 * forwarded to it. The dirty flag starts with all bits set, and the constructor's invalidateAll
 * sets it to one bit, so a new instance reports pending bindings until executeBindings runs.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityDiyServiceBindingImpl extends ActivityDiyServiceBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final WidgetToolbarBinding mboundView0;
    static {
        // The five slots are the root layout at 0, the toolbar binding at 1, and the description,
        // annotation and link views at 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_description, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_annotation, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.button_link, 4);
    }

    public ActivityDiyServiceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves all five slots in one pass over root before the private constructor
        // reads them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDiyServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes here must match the id table: 4 is the link button, 3 the annotation
        // and 2 the description.
        super(bindingComponent, root
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (WidgetToolbarBinding) bindings[1];
        // The toolbar binding is registered as contained only when mapBindings found it.
        if (this.mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later bind call on the same view return this
        // instance.
        setRootTag(root);
        // Invalidating in the constructor schedules the first binding pass for the new views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The toolbar binding is invalidated as well, so the next pass also refreshes it.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind makes this binding report pending too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding shares this binding's lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the toolbar runs, so a change made during the pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever marks this binding dirty.
        return false;
    }
}
