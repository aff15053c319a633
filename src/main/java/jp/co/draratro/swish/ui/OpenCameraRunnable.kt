/*
 * Opens the camera onto the activity's preview surface, then sets up QR decoding and starts a
 * repeating preview. Once the camera is open, the callback widens the scan layout with negative
 * side margins. It then registers an image reader sized to the activity's decodeSize. Last, it
 * sends a repeating preview request to both the preview surface and the reader's surface. Decoded
 * text is handled on the UI thread: text with the marker goes to the presenter and a custom tab,
 * and any other text shows a warning dialog whose button sets CameraManger.isDecode to true.
 */
package jp.co.draratro.swish.ui

import android.hardware.camera2.CameraDevice
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import jp.co.draratro.swish.R
import jp.co.draratro.swish.util.CameraManger
import jp.co.draratro.swish.util.CustomTabUtil

class OpenCameraRunnable(private val activity: QRCodeScanActivity) : Runnable {
    override fun run() {
        try {
            // Nothing happens until surfaceCreated has stored a surface in the activity.
            activity.previewSurface?.let { surface ->
                CameraManger.openCamera(surface, activity.previewSize) {
                    // Negative side margins widen the preview to a square of its height
                    val marginLeftAndRight =
                        (-(activity.previewSize.height() - activity.previewSize.width())) / 2
                    // With a 1080 by 1920 preview the margin above is (-(1920-1080))/2 = -420 px
                    // on each side.
                    val layoutParams = activity.binding.layoutQRCodeScan.layoutParams
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        marginLeftAndRight,
                        0,
                        marginLeftAndRight,
                        0
                    )
                    // Assigning the params back is what makes the new margins take effect.
                    activity.binding.layoutQRCodeScan.layoutParams = layoutParams

                    CameraManger.initImageReader(activity.decodeSize) { qrContentStr ->
                        activity.runOnUiThread {
                            // Only text with this exact substring is treated as a product code;
                            // any other decoded text shows the warning dialog instead.
                            if (qrContentStr.contains("s_tc=st_pp_qr_e-plate_"))  {
                                activity.presenter.getProductInformation(qrContentStr)
                                CustomTabUtil.launchCustomTab(activity, qrContentStr)
                            } else {
                                activity.showCustomDialog(
                                    activity.supportFragmentManager,
                                    activity,
                                    R.layout.dialog_qrcode_scan_warning,
                                    callback = object :
                                        BaseActivity.OnDialogButtonClickCallback {
                                        override fun onClick(view: View) {
                                            CameraManger.isDecode = true
                                        }
                                    })
                            }
                        }
                    }
                    // Runs only when CameraManger returns a device; the request targets whichever
                    // of the preview surface and the image reader surface are non-null, so frames
                    // can reach both screen and decoder.
                    CameraManger.getCameraDeviceInstance()?.run {
                        createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                            val listSurface: MutableList<Surface> = ArrayList()
                            with(CameraManger) {
                                previewSurface?.let { listSurface.add(it) }
                                imageReader?.surface?.let { listSurface.add(it) }
                                for (surfaceElm in listSurface) {
                                    addTarget(surfaceElm)
                                }
                            }
                        }.run {
                            // Repeats on CameraManger.cameraHandler with no capture callback; with
                            // no session, no preview request is started.
                            CameraManger.getCameraSessionInstance()
                                ?.setRepeatingRequest(build(), null, CameraManger.cameraHandler)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown within run are only logged, so the screen simply stays without a
            // preview.
            e.printStackTrace()
        }
    }
}
