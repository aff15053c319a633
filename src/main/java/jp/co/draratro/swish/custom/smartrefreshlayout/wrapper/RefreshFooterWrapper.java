/*
 * Wraps any View as a refresh footer. It passes the view to the SimpleComponent constructor, adds
 * no members, and takes its footer behaviour from SimpleComponent.
 */
package jp.co.draratro.swish.custom.smartrefreshlayout.wrapper;

import android.view.View;

import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshFooter;
import jp.co.draratro.swish.custom.smartrefreshlayout.simple.SimpleComponent;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class RefreshFooterWrapper extends SimpleComponent implements RefreshFooter {

    public RefreshFooterWrapper(View wrapper) {
        super(wrapper);
    }

}
