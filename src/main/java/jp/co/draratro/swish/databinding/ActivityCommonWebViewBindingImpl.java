/*
 * Keeps no variables of its own and only forwards work to its two nested bindings, the progress
 * view and the web-view widget. Two static tables describe which layouts are included at which
 * binding slots and which view ids map to which slots. A single long of dirty flags records
 * whether a rebind is pending. invalidateAll sets the flags and asks for a rebind, executeBindings
 * clears them and then runs both nested bindings, and hasPendingBindings reports true while this
 * binding or either nested binding is still dirty.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.custom.ProgressWrapper;

public final class ActivityCommonWebViewBindingImpl extends ActivityCommonWebViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots cover indexes 0 to 10: the two include containers at 1 and 2, their nested
        // bindings at 3 and 4, and the six id-mapped views at 5 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view_webview_progress include sits inside the view at slot 1, and its binding is
        // stored at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_webview_progress"},
            new int[] {3},
            new int[] {jp.co.draratro.swish.R.layout.view_webview_progress});
        // The widget_web_view include sits inside the view at slot 2, and its binding is stored at
        // slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"widget_web_view"},
            new int[] {4},
            new int[] {jp.co.draratro.swish.R.layout.widget_web_view});
        // Views that have ids but no binding expressions are mapped to slots, so one walk of the
        // tree finds them all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_action_layout, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_backward, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_forward, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_share, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_refresh, 9);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_close, 10);
    }

    public ActivityCommonWebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            ProgressWrapper progressWrapper, ViewWebviewProgressBinding viewWebviewProgress,
            ConstraintLayout webviewActionLayout, ImageButton webviewBackward, ImageButton webviewClose,
            ImageButton webviewForward, CoordinatorLayout webviewLayout, ImageButton webviewRefresh,
            ImageButton webviewShare, WidgetWebViewBinding widgetWebView) {
        super(bindingComponent, root
            , progressWrapper
            , viewWebviewProgress
            , webviewActionLayout
            , webviewBackward
            , webviewClose
            , webviewForward
            , webviewLayout
            , webviewRefresh
            , webviewShare
            , widgetWebView
            );
        // Registering the nested bindings as contained lets their rebind requests pass through
        // this binding.
        setContainedBinding(this.viewWebviewProgress);
        setContainedBinding(this.widgetWebView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending until executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated before requestRebind, so the scheduled pass finds
        // them dirty as well.
        viewWebviewProgress.invalidateAll();
        widgetWebView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings write it
        // under, so a 64-bit write is never seen half done.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flag, so this returns true when either
        // child still has work even if this binding is clean.
        if (viewWebviewProgress.hasPendingBindings()) {
            return true;
        }
        if (widgetWebView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner gives the nested bindings the same lifecycle as this one for any
        // LiveData they observe.
        viewWebviewProgress.setLifecycleOwner(lifecycleOwner);
        widgetWebView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so an invalidation that arrives
            // during the pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewWebviewProgress);
        executeBindingsOn(widgetWebView);
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything; no variable affects this
        // binding's views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched, so no field change marks this
        // binding dirty.
        return false;
    }
}
