package jp.co.draratro.swish.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the QR code scan layout: a ConstraintLayout container, a view typed only as View, and
 * the SurfaceView.
 */
public abstract class ActivityQrcodeScanBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutQRCodeScan;

    @NonNull
    public final View qrCodeScanSize;

    @NonNull
    public final SurfaceView qrCodeScanSurfaceView;


    public ActivityQrcodeScanBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout layoutQRCodeScan
        , View qrCodeScanSize
        , SurfaceView qrCodeScanSurfaceView
        ) {
        // No observed variables; the three references are final and set once here.
        super(0, _root, _bindingComponent);
        this.layoutQRCodeScan = layoutQRCodeScan;
        this.qrCodeScanSize = qrCodeScanSize;
        this.qrCodeScanSurfaceView = qrCodeScanSurfaceView;
    }

}
