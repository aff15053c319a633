package jp.co.draratro.swish.custom.smartrefreshlayout.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshLayout;

/**
 * Set once with SmartRefreshLayout.setDefaultRefreshInitializer; every layout created afterwards
 * passes itself to {@link #initialize} from its constructor, before its children are added.
 */
public interface DefaultRefreshInitializer {

    /** Does nothing unless overridden. */
    default void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
    }
}
