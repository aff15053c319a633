package jp.co.draratro.swish.custom.smartrefreshlayout.api;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The view shown below the content while it is pulled up or loading more.
 */
public interface RefreshFooter {

    /** The view that the layout places below its content. */
    @NonNull
    View getView();
}
