/*
 * Holds the two text views of the layout_item_order_serial_with_service layout in public final
 * fields. The static inflate overloads create the views, and bind attaches to an existing view,
 * each through DataBindingUtil, which returns the concrete subclass.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemOrderSerialWithServiceBinding extends ViewDataBinding {

    public final TextView tvSerialNumber;

    public final TextView tvServiceName;

    public LayoutItemOrderSerialWithServiceBinding(DataBindingComponent localizer, View localRoot, TextView tvSerialNumber, TextView tvServiceName) {
        // Zero local fields, so there is nothing for the base class to observe.
        super(localizer, localRoot, 0);
        this.tvSerialNumber = tvSerialNumber;
        this.tvServiceName = tvServiceName;
    }

    public static LayoutItemOrderSerialWithServiceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and only if it is not
        // null.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_item_order_serial_with_service, root, attachToRoot);
    }

    public static LayoutItemOrderSerialWithServiceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutItemOrderSerialWithServiceBinding bind(View view) {
        return (LayoutItemOrderSerialWithServiceBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_item_order_serial_with_service);
    }
}
