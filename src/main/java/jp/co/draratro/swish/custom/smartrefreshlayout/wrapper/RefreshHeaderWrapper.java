/*
 * Wraps any View as a refresh header. It hands the view to the SimpleComponent constructor, adds
 * nothing, and relies on SimpleComponent for its behaviour.
 */
package jp.co.draratro.swish.custom.smartrefreshlayout.wrapper;

import android.view.View;

import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshHeader;
import jp.co.draratro.swish.custom.smartrefreshlayout.simple.SimpleComponent;

@SuppressWarnings("unused")
public final class RefreshHeaderWrapper extends SimpleComponent implements RefreshHeader {

    public RefreshHeaderWrapper(View wrapper) {
        super(wrapper);
    }


}
