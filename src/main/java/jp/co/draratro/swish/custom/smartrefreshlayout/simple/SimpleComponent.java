package jp.co.draratro.swish.custom.smartrefreshlayout.simple;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base of the header and footer wrappers: holds the wrapped view, which the layout shows.
 */
public class SimpleComponent {

    protected final View mWrappedView;

    protected SimpleComponent(@NonNull View wrappedView) {
        mWrappedView = wrappedView;
    }

    @NonNull
    public View getView() {
        return mWrappedView;
    }
}
