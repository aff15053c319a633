package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Barcode result dialog with title, form name, serial number, info container, back text and a
 * button.
 */
public abstract class LayoutGetFromBarcodeDialogBinding extends ViewDataBinding {

    public final Button btn;

    public final LinearLayout llInfo;

    public final TextView tvBack;

    public final TextView tvFormName;

    public final TextView tvSerialNumber;

    public final TextView tvTitle;

    /**
     * Four TextView parameters share one type. Argument order alone decides which field gets which
     * view, so keep it aligned with the Impl.
     */
    public LayoutGetFromBarcodeDialogBinding(DataBindingComponent localizer, View localRoot, Button btn, LinearLayout llInfo, TextView tvBack, TextView tvFormName, TextView tvSerialNumber, TextView tvTitle) {
        // 0 observable fields.
        super(0, localRoot, localizer);
        this.btn = btn;
        this.llInfo = llInfo;
        this.tvBack = tvBack;
        this.tvFormName = tvFormName;
        this.tvSerialNumber = tvSerialNumber;
        this.tvTitle = tvTitle;
    }
}
