package jp.co.draratro.swish.custom.smartrefreshlayout.api;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The view shown above the content while it is pulled down or refreshing.
 */
public interface RefreshHeader {

    /** The view that the layout places above its content. */
    @NonNull
    View getView();
}
