package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Row pairing a serial number with a service name.
 */
public abstract class LayoutItemOrderSerialWithServiceBinding extends ViewDataBinding {

    public final TextView tvSerialNumber;

    public final TextView tvServiceName;

    public LayoutItemOrderSerialWithServiceBinding(DataBindingComponent localizer, View localRoot, TextView tvSerialNumber, TextView tvServiceName) {
        // No observable fields are registered.
        super(0, localRoot, localizer);
        this.tvSerialNumber = tvSerialNumber;
        this.tvServiceName = tvServiceName;
    }
}
