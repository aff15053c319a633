package jp.co.draratro.swish.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import androidx.core.app.AppOpsManagerCompat
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtil {

  /**
   * Interleaves the characters, starting with 'a'; for example "abc" and "de" give "adbec".
   */
  fun mergeStrings(a: String, b: String):String {
    val lengthA = a.length
    val lengthB = b.length

    // Check that string 'a' is as long as string 'b' or exactly one character longer
    if (lengthA - lengthB < 0 || lengthA - lengthB > 1) {
        // Inputs where 'b' is longer, or 'a' is two or more characters longer, are rejected.
        throw IllegalArgumentException("Invalid input received")
    }

    val result = StringBuilder(lengthA + lengthB)

    // Loop over the characters of 'a', which is never shorter than 'b',
    // as we have to merge the characters of both strings one by one.
    for (i in 0 until a.length) {
        // Adding the characters of both strings one by one alternatively in resultant string
        result.append(a[i])
        if (b.length > i) {
            result.append(b[i])
        }
    }

    // Returning the resultant string
    // as a output of this function using string builder.
    return result.toString()
  }
  /**
   * Both patterns are read with Japanese locale rules; unparseable input throws ParseException.
   */
  fun parseDate(inputformat: String,outFormat: String, date: String): String {
    // Blank input yields an empty string instead of a parse error.
    if (date.isBlank()) return ""

    val parser = SimpleDateFormat(inputformat, Locale.JAPAN)
    val formatter = SimpleDateFormat(outFormat, Locale.JAPAN)

    return formatter.format(parser.parse(date))
  }

  /**
   * Returns PERMISSION_GRANTED (0), -1 when the permission is denied or no package is found, and
   * -2 when the app op is not allowed.
   */
  fun checkSelfPermission(context: Context, permission: String): Int {
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName: String? = context.packageName
    val permissionCheckInt = context.checkPermission(permission, pid, uid)
    if (permissionCheckInt == PackageManager.PERMISSION_DENIED) return -1

    // A permission with no matching app op is granted once the runtime check passes.
    val op = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED

    if (packageName == null) {
        val packages = context.packageManager.getPackagesForUid(uid) ?: return -1
        if (packages.size <= 0) return -1

        // Without a package name, the first package sharing this uid is checked.
        packageName = packages[0]
    }

    val opMode = if (Process.myUid() == uid && context.packageName == packageName) {
        AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, op, packageName)
    } else {
        AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
    }
    // A denied app op is reported as -2, apart from a denied permission
    return if (opMode != AppOpsManagerCompat.MODE_ALLOWED) -2 else PackageManager.PERMISSION_GRANTED
  }

  /**
   * Math.getExponent gives MAX_EXPONENT + 1 for NaN and infinities, so only finite values pass.
   */
  fun isFinite(value: Double): Boolean {
    return Math.getExponent(value) <= java.lang.Double.MAX_EXPONENT
  }
}
