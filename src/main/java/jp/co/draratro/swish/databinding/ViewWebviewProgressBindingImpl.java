/*
 * Concrete binding for the web view header, with no variables or observed fields. Four of its
 * views are keyed by id, and the rest of its state is a single pending flag. invalidateAll sets
 * that flag and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without changing any view.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

public final class ViewWebviewProgressBindingImpl extends ViewWebviewProgressBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Four id slots, 1 through 4, follow the root at 0. webview_appbar has no entry here, yet
        // webviewAppbar still arrives through the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_ssl_layout, 1);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_ssl_icon, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_url, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_progress, 4);
    }

    public ViewWebviewProgressBindingImpl(DataBindingComponent bindingComponent, View root,
            AppBarLayout webviewAppbar, ProgressBar webviewProgress, ImageView webviewSslIcon,
            ConstraintLayout webviewSslLayout, TextView webviewUrl) {
        // Forwards the views in the abstract constructor's order, which is not the slot order;
        // webviewSslLayout, for example, is the fourth view argument but slot 1.
        super(bindingComponent, root, webviewAppbar, webviewProgress, webviewSslIcon, webviewSslLayout, webviewUrl);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Raising the flag under the monitor pairs with the locked read in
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
            // Every id is accepted and nothing is retained.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The reset alone completes the pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * Zero until invalidateAll marks work as pending.
     */
    public long mDirtyFlags;
}
