/*
 * Exposes six views of the layout_get_from_barcode_dialog layout as public final fields: a button,
 * a linear layout and four text views. The static inflate methods create the view tree through
 * DataBindingUtil, and bind wraps a view that already exists; both return the concrete subclass.
 * The constructor only assigns the references.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutGetFromBarcodeDialogBinding extends ViewDataBinding {

    public final Button btn;

    public final LinearLayout llInfo;

    public final TextView tvBack;

    public final TextView tvFormName;

    public final TextView tvSerialNumber;

    public final TextView tvTitle;

    public LayoutGetFromBarcodeDialogBinding(DataBindingComponent localizer, View localRoot, Button btn, LinearLayout llInfo, TextView tvBack, TextView tvFormName, TextView tvSerialNumber, TextView tvTitle) {
        // No local fields are observed, so the base class allocates none.
        super(localizer, localRoot, 0);
        this.btn = btn;
        this.llInfo = llInfo;
        this.tvBack = tvBack;
        this.tvFormName = tvFormName;
        this.tvSerialNumber = tvSerialNumber;
        this.tvTitle = tvTitle;
    }

    public static LayoutGetFromBarcodeDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root, if it is not null, supplies layout parameters only.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_get_from_barcode_dialog, root, attachToRoot);
    }

    public static LayoutGetFromBarcodeDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGetFromBarcodeDialogBinding bind(View view) {
        return (LayoutGetFromBarcodeDialogBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_get_from_barcode_dialog);
    }
}
