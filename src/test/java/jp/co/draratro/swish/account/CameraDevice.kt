package jp.co.draratro.swish.account

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * The phone's camera as the host plays it under Robolectric: a back camera, a preview surface, and
 * an image reader the test feeds YUV frames into (shadows for SurfaceView, ImageReader and the
 * YuvImage JPEG encoder, which Robolectric does not provide).
 */
object CameraDevice {

    /** Installs one back-facing camera. */
    fun install() {
        val cc = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(cc).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(manager).addCamera("0", cc)
    }

    /** The preview surface comes up, as the system reports when the scan screen shows. */
    fun createSurface(view: SurfaceView) {
        val shadow = Shadow.extract<PreviewShadow>(view)
        shadow.holder.callbacks.toList().forEach { it.surfaceCreated(shadow.holder) }
    }

    /** Feeds frames showing a QR code of text until the app's reader has seen ten of them. */
    fun feedQr(text: String, size: Int = 480) {
        val listener = FrameReaderShadow.listener ?: error("no image listener on the camera's reader")
        FrameReaderShadow.frame = qrFrame(text, size)
        repeat(10) { listener.onImageAvailable(FrameReaderShadow.reader) }
    }

    /** A grey YUV_420_888 frame, as the camera gives it (V plane interleaved, one byte short). */
    private fun qrFrame(text: String, size: Int): () -> Image {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size / 2, size / 2)
        val y = ByteArray(size * size) { 0xFF.toByte() }
        val off = (size - matrix.width) / 2
        for (r in 0 until matrix.height) for (c in 0 until matrix.width) {
            if (matrix[c, r]) y[(r + off) * size + c + off] = 0
        }
        val chroma = ByteArray(size * size / 2 - 1) { 0x80.toByte() }
        return {
            FrameImage(size, size, arrayOf(FramePlane(y, size, 1), FramePlane(chroma, size, 2), FramePlane(chroma, size, 2)))
        }
    }

    private class FramePlane(private val data: ByteArray, private val rowStride: Int, private val pixelStride: Int) : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data)
    }

    private class FrameImage(private val w: Int, private val h: Int, private val planes: Array<Image.Plane>) : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planes
        override fun close() {}
    }
}

@Implements(SurfaceView::class)
class PreviewShadow : ShadowSurfaceView() {
    private val previewSurface: Surface by lazy { ImageReader.newInstance(4, 4, PixelFormat.RGBA_8888, 1).surface }

    val holder = object : FakeSurfaceHolder() {
        override fun getSurface(): Surface = this@PreviewShadow.previewSurface
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}

@Implements(ImageReader::class)
class FrameReaderShadow : ShadowImageReader() {
    @RealObject
    lateinit var real: ImageReader

    @Implementation
    fun setOnImageAvailableListener(l: ImageReader.OnImageAvailableListener?, handler: Handler?) {
        if (l != null) {
            listener = l
            reader = real
        }
    }

    @Implementation
    fun acquireNextImage(): Image = frame()

    companion object {
        var listener: ImageReader.OnImageAvailableListener? = null
        lateinit var reader: ImageReader
        var frame: () -> Image = { error("no frame fed") }
    }
}

/** The JPEG encoder of the device: encodes the luminance of an NV21 image. */
@Implements(YuvImage::class)
class YuvJpegShadow {
    @RealObject
    lateinit var real: YuvImage

    @Implementation
    fun compressToJpeg(rect: Rect, quality: Int, stream: OutputStream): Boolean {
        val w = real.width
        val data = real.yuvData
        val pixels = IntArray(rect.width() * rect.height()) { i ->
            val v = data[(rect.top + i / rect.width()) * w + rect.left + i % rect.width()].toInt() and 0xFF
            (0xFF shl 24) or (v shl 16) or (v shl 8) or v
        }
        val bitmap = Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
    }
}
