/*
 * Turns camera frames into QR text. Every frame is counted, and every tenth one is decoded while
 * CameraManger.isDecode is set. Decoding repacks the frame into NV21 bytes, compresses them to
 * JPEG, decodes that to a Bitmap, rotates it 90 degrees, crops the centre to decodeSize and reads
 * it with ZXing. A decoded text clears isDecode and goes to callback, after which frames are only
 * acquired and closed.
 */
package jp.co.draratro.swish.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.media.ImageReader
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref

class QrFrameListener(
  private val frameCount: Ref.IntRef,
  private val decodeSize: Rect,
  private val callback: (String?) -> Unit
) : ImageReader.OnImageAvailableListener {
  override fun onImageAvailable(imageReader: ImageReader) {
    // Counts 10, 20, 30 and so on pass the check below; frames 1 to 9 are only acquired and
    // closed.
    frameCount.element += 1

    // Even skipped frames are acquired here and closed at the end, so the reader's queue keeps
    // moving.
    val image: Image = imageReader.acquireNextImage()

    if (frameCount.element % 10 == 0 && CameraManger.isDecode) {
      val width = image.width
      val height = image.height

      // NV21 size is the full Y plane plus half as many chroma bytes; 640×480 gives 307200 +
      // 153600 = 460800.
      val yuvBytes = ByteArray(width * height * 3 / 2)

      val planes = image.planes
      val ySize = planes[0].buffer.remaining()
      val uSize = planes[1].buffer.remaining()
      val vSize = planes[2].buffer.remaining()
      // The V plane's row and pixel strides decide which copy path runs and where each row starts.
      val vRowStride = planes[2].rowStride
      val vPixelStride = planes[2].pixelStride

      val yBytes = ByteArray(ySize)
      val uBytes = ByteArray(uSize)
      val vBytes = ByteArray(vSize)

      planes[0].buffer.get(yBytes) // Y
      planes[1].buffer.get(uBytes) // U
      planes[2].buffer.get(vBytes) // V

      // This path copies the Y bytes and then the V bytes as two blocks, using vRowStride as the
      // row length.
      if (vPixelStride == width) {
        System.arraycopy(yBytes, 0, yuvBytes, 0, vRowStride * height)
        System.arraycopy(vBytes, 0, yuvBytes, vRowStride * height, vRowStride * height / 2 - 1)
      } else {
        // Row by row, each Y row starts at vRowStride*row in yBytes and is packed to width bytes;
        // each even row also copies one chroma row from the V plane.
        val yPlane = ByteArray(width * height)
        val uvPlane = ByteArray(width * height / 2 - 1)
        for (row in 0 until height) {
          System.arraycopy(
            yBytes,
            vRowStride * row,
            yPlane,
            width * row,
            width
          ) // Y
          if (row % 2 == 0) {
            // uvPlane holds width*height/2 - 1 bytes, so the last chroma row takes width - 1
            // bytes; for 640×480, row 478 starts at 152960, and its 639 bytes end exactly at
            // 153599.
            if (row == height - 2) {
              // デバイスによってダミーバッファがないケースにCrashする対応
              System.arraycopy(
                vBytes,
                vRowStride * row / 2,
                uvPlane,
                width * row / 2,
                width - 1
              ) // V
            } else {
              System.arraycopy(
                vBytes,
                vRowStride * row / 2,
                uvPlane,
                width * row / 2,
                width
              ) // V
            }

          }
        }
        System.arraycopy(yPlane, 0, yuvBytes, 0, width * height)
        System.arraycopy(uvPlane, 0, yuvBytes, width * height, width * height / 2 - 1)
      }

      // The chroma bytes copied above fill the NV21 tail; the whole frame is compressed at JPEG
      // quality 80.
      val nv = YuvImage(yuvBytes, ImageFormat.NV21, width, height, null)
      val out = ByteArrayOutputStream()
      nv.compressToJpeg(Rect(0, 0, width, height), 80, out)

      val jpegBytes = out.toByteArray()

      val options = BitmapFactory.Options()
      // RGB_565 keeps the decoded bitmap at 2 bytes per pixel.
      options.inPreferredConfig = Bitmap.Config.RGB_565

      val bitmapImage = BitmapFactory.decodeByteArray(
        jpegBytes,
        0, jpegBytes.size, options
      )

      val matrix = Matrix()
      // Rotating 90 degrees about the centre swaps the sides, so a 640×480 frame becomes a 480×640
      // bitmap.
      matrix.setRotate(90f, bitmapImage.width / 2f, bitmapImage.height / 2f)
      val newBitmap = bitmapImage?.let {
        Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
      }

      var qrText: String? = null

      val cropBitmap = newBitmap?.let {
        // The crop is centred: a 400×400 decodeSize on 480×640 starts at (40, 120). A bitmap
        // smaller than decodeSize on either side gives null and skips decoding.
        if (it.width >= decodeSize.width() && it.height >= decodeSize.height()) {
          Bitmap.createBitmap(
            it, (it.width - decodeSize.width()) / 2,
            (it.height - decodeSize.height()) / 2,
            decodeSize.width(), decodeSize.height()
          )
        } else null
      }

      if (cropBitmap != null) {
        val intArray = IntArray(cropBitmap.width * cropBitmap.height)
        cropBitmap.getPixels(
          intArray,
          0,
          cropBitmap.width,
          0,
          0,
          cropBitmap.width,
          cropBitmap.height
        )
        val source =
          RGBLuminanceSource(cropBitmap.width, cropBitmap.height, intArray)
        // ARGB pixels become luminance values and are binarized with one global histogram before
        // decoding with QRCodeManager.DECODE_HINTS.
        val bitmap: BinaryBitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
        val reader = MultiFormatReader()
        try {
          // ZXing throws when it finds no code, so the catch leaves qrText null and the frame ends
          // without a callback.
          val result: Result? = reader.decode(bitmap, QRCodeManager.DECODE_HINTS)
          qrText = result?.text
        } catch (e: java.lang.Exception) {
          e.printStackTrace()
        }
      }

      newBitmap?.recycle()

      qrText?.let {
        // Cleared before callback, so no later frame decodes until openCamera sets it again.
        CameraManger.isDecode = false
        callback(it)
      }
    }

    // Closing hands the image back to the reader, whose limit of 10 held images would otherwise be
    // reached.
    image.close()
  }
}
