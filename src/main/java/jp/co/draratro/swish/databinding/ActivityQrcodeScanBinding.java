/*
 * Declares the binding type for the activity_qrcode_scan layout, exposing a ConstraintLayout, a
 * plain View and a SurfaceView. Static helpers inflate the layout or bind an already inflated
 * view.
 */
package jp.co.draratro.swish.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrcodeScanBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutQRCodeScan;

    /**
     * Typed as a plain View, so only View members such as size and position are available through
     * it.
     */
    @NonNull
    public final View qrCodeScanSize;

    @NonNull
    public final SurfaceView qrCodeScanSurfaceView;


    public ActivityQrcodeScanBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout layoutQRCodeScan
        , View qrCodeScanSize
        , SurfaceView qrCodeScanSurfaceView
        ) {
        // No observable fields are tracked, hence 0.
        super(_bindingComponent, _root, 0);
        this.layoutQRCodeScan = layoutQRCodeScan;
        this.qrCodeScanSize = qrCodeScanSize;
        this.qrCodeScanSurfaceView = qrCodeScanSurfaceView;
    }

    public static ActivityQrcodeScanBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_qrcode_scan, root, attachToRoot);
    }

    public static ActivityQrcodeScanBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent and attachToRoot false give a detached tree that the caller must attach.
        return inflate(inflater, null, false);
    }

    public static ActivityQrcodeScanBinding bind(View view) {
        // Uses the default component; the view must come from activity_qrcode_scan.
        return (ActivityQrcodeScanBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_qrcode_scan);
    }
}
