/*
 * Wraps one private SharedPreferences file, named after the package plus "_preferences", and reads
 * or writes values by their runtime type.
 */
package jp.co.draratro.swish.util

import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceProvider (context: Context) {

  @JvmField
  val pref : SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences",
                                                                      Context.MODE_PRIVATE)

  @Suppress("UNCHECKED_CAST")
  fun <T> get(defVal: T, key: String?): T {
    // The branch is chosen from defVal's runtime type, so a null default matches no branch and
    // throws; the cast back to T is unchecked.
    return when (defVal) {
      is String -> {
        pref.getString(key, defVal)
      }
      is Int -> {
        pref.getInt(key, defVal)
      }
      is Boolean -> {
        pref.getBoolean(key, defVal)
      }
      is Float -> {
        pref.getFloat(key, defVal)
      }
      is Long -> {
        pref.getLong(key, defVal)
      }
      else -> {
        throw UnsupportedOperationException("Not yet implemented")
      }
    } as T
  }

  /** The String stored under key, or "" when there is none. */
  operator fun get(key: String?): String = get("", key)

  fun setValue(value: Any?, key: String?) {
    when (value) {
      is String? -> {
        val editor = pref.edit()
        editor.putString(key, value)
        // apply saves in the background and returns at once.
        editor.apply()
      }
      is Int -> {
        val editor = pref.edit()
        editor.putInt(key, value)
        editor.apply()
      }
      is Boolean -> {
        val editor = pref.edit()
        editor.putBoolean(key, value)
        editor.apply()
      }
      is Float -> {
        val editor = pref.edit()
        editor.putFloat(key, value)
        editor.apply()
      }
      is Long -> {
        val editor = pref.edit()
        editor.putLong(key, value)
        editor.apply()
      }
    }
  }
}
