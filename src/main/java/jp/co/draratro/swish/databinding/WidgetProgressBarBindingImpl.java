/*
 * Concrete binding for the progress bar layout, built from an array of root views rather than a
 * single root. The public constructor maps those roots into a one-slot bindings array and hands
 * the result to a private constructor. That constructor passes the first root and the progress bar
 * up, tags the roots, and ends with invalidateAll. As a result, every instance has a pending pass
 * as soon as it is built, and executeBindings only clears that pending flag.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

public final class WidgetProgressBarBindingImpl extends WidgetProgressBarBinding  {

    public WidgetProgressBarBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings is asked for one slot with no includes and no id map, so bindings[0] can
        // only be the progress bar.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, null));
    }
    private WidgetProgressBarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root even when more than one root is passed.
        super(bindingComponent, roots[0]
            , (ContentLoadingProgressBar) bindings[0]
            );
        // Clears the tag on the progress bar now that the view sits in slot 0.
        this.widgetProgressBar.setTag(null);
        // every root of a merge layout points back to this binding
        setRootTag(roots);
        // Runs last, after the fields and root tags are in place, so the requested rebind sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Narrows the flag to a single bit; any nonzero value is enough for
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every id is accepted and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the reset happens here, under the same monitor used by invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set by this initializer, which runs after super returns but before the rest of
     * the constructor body; invalidateAll then replaces the value with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
