/*
 * Turns an image URI into a Base64 JPEG string, shrinking the bitmap until the encoded JPEG is at
 * most 4096 KB.
 */
package jp.co.draratro.swish.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Base64
import android.util.Log
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

object ImageUtil {
  fun convertToBase64(imageUri: Uri, contentResolver: ContentResolver?, onBitmapReady: (bitmap: Bitmap) -> Unit = {}): String {

    var bitmap: Bitmap? = null
    try {
      // A null resolver or a decode failure is caught here, and the method then returns an empty
      // string without calling onBitmapReady.
      val src = ImageDecoder.createSource(contentResolver!!, imageUri)
      bitmap = ImageDecoder.decodeBitmap(src)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return if (bitmap != null) {
      var bitmap: Bitmap = bitmap
      val baos = ByteArrayOutputStream()
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
      var nh: Int
      var imageBytes = baos.toByteArray()
      // Integer division truncates, so an image of 4096.9 KB counts as 4096 and is not shrunk.
      var sizeInKB = imageBytes.size / 1024
      Log.d("TEST#FileSize", "Size :" + sizeInKB)

      // Shrink the image by 30% per step until it fits in 4096 KB
      while (sizeInKB > 4096){

        nh = (bitmap.height.toFloat() * 0.7).roundToInt()
        val ratio = bitmap.height.toFloat() / bitmap.width
        Log.d("TEST#FileSize", "Size :" + bitmap.height * 1.0F + "#" +  bitmap.width * 1.0F)
        // The width follows the height to keep the aspect ratio: height 4000 and width 3000 give
        // new height 2800, ratio 1.333 and new width 2100.
        val nw = (nh / ratio).roundToInt()
        Log.d("TEST#FileSize", "Size new  :" + nh + "#" +  nw)
        bitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, false)

        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        imageBytes = baos.toByteArray()
        sizeInKB = imageBytes.size / 1024
        Log.d("TEST#FileSize", "Size :" + sizeInKB)
      }

      // The callback receives the final scaled bitmap that the returned string encodes.
      onBitmapReady(bitmap)
      Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    } else {
      ""
    }
  }
}
