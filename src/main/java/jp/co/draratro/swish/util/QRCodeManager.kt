/*
 * Holds shared ZXing decode hints and renders a string as a QR code bitmap. The init block fills
 * DECODE_HINTS once with every barcode format and UTF-8, and callers read that same mutable map.
 * prepareBarcode encodes the text with the QR Encoder, scales each module to a whole-pixel block
 * centred in a square of at least size pixels, and copies the result into a black-and-white
 * bitmap.
 */
package jp.co.draratro.swish.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap

object QRCodeManager {

  @JvmField
  val DECODE_HINTS = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)

  init {
    val possibleFormats = ArrayList<BarcodeFormat>()
    // Enable all supported formats
    possibleFormats.addAll(Collections.unmodifiableList(listOf(*BarcodeFormat.values())))
    DECODE_HINTS[DecodeHintType.POSSIBLE_FORMATS] = possibleFormats
    DECODE_HINTS[DecodeHintType.CHARACTER_SET] = "UTF-8"
  }

  @Throws(WriterException::class)
  fun prepareBarcode(size: Int, deviceId: String): Bitmap {
    val format = BarcodeFormat.AZTEC

    // UTF-8 is requested only when the first character lies above code 255; otherwise the
    // encoder's default character set applies.
    val encoding = if (deviceId.isNotEmpty() && deviceId[0].code > 255) "UTF-8" else null
    var hints: EnumMap<EncodeHintType, Any>? = null
    if (encoding != null) {
      hints = EnumMap(EncodeHintType::class.java)
      hints[EncodeHintType.CHARACTER_SET] = encoding
    }

    if (deviceId.isEmpty()) throw IllegalArgumentException("Found empty contents")
    if (size < 0 || size < 0) throw IllegalArgumentException(
        "Requested dimensions are too small: " + size + 'x'.toString() + size
    )

    var errorCorrectionLevel = ErrorCorrectionLevel.L
    var quietZone = 4
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) errorCorrectionLevel =
          ErrorCorrectionLevel.valueOf(
              hints[EncodeHintType.ERROR_CORRECTION].toString()
          )
      if (hints.containsKey(EncodeHintType.MARGIN)) quietZone =
          Integer.parseInt(hints[EncodeHintType.MARGIN].toString())
    }

    val code = Encoder.encode(deviceId, errorCorrectionLevel, hints)
    val input = code.matrix ?: throw IllegalStateException()
    val inputWidth = input.width
    val inputHeight = input.height
    // The quiet zone, 4 modules by default, counts toward the minimum output size but is drawn
    // only as blank padding.
    val qrWidth = inputWidth + quietZone * 2
    val qrHeight = inputHeight + quietZone * 2
    val outputWidth = Math.max(size, qrWidth)
    val outputHeight = Math.max(size, qrHeight)

    // For example, a 21-module code with a 4-module zone gives 29; with size 200, multiple is 200
    // / 29 = 6 and the left padding is (200 - 21 * 6) / 2 = 37.
    val multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight)
    val leftPadding = (outputWidth - inputWidth * multiple) / 2
    var topPadding = (outputHeight - inputHeight * multiple) / 2

    val output = BitMatrix(outputWidth, outputHeight)

    var inputY = 0
    var outputY = topPadding
    while (inputY < inputHeight) {
      var inputX = 0
      var outputX = leftPadding
      while (inputX < inputWidth) {
        // fill the scaled block for every dark module of the code
        if (input[inputX, inputY].toInt() == 1) {
          output.setRegion(outputX, outputY, multiple, multiple)
        }
        inputX++
        outputX += multiple
      }
      inputY++
      outputY += multiple
    }
    val width = output.width
    val height = output.height
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
      val offset = y * width
      for (x in 0 until width) {
        // -0x1000000 is opaque black, and 0.inv() is -1, which is opaque white, in ARGB.
        pixels[offset + x] = if (output[x, y]) -0x1000000 else 0.inv()
      }
    }

    // RGB_565 keeps no alpha, which suits a two-colour image.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

    return bitmap
  }

}
