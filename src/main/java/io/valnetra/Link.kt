/*
 * Gathers static helpers for argument checks, a Koin definition key and a flat JSON writer for
 * string maps, next to an instance method that implements both interfaces and two shared
 * instances.
 */
package io.valnetra

import com.google.android.gms.internal.firebase_ml.zzxm
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.measurement.internal.zzec
import com.google.android.gms.measurement.internal.zzeg
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

class Link : zzxm, zzec {

    /**
     * Accesses zzeg.zzaJ and discards its value, then casts the chained result to zzpr; any other
     * type throws ClassCastException.
     */
    override fun zza(): Any? {
        zzeg.zzaJ
        return (zzpq.zza.zzb.zza() as zzpr).zzc()
    }

    companion object {
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?) {
            if (reference == null) {
                throw NullPointerException("Argument must not be null")
            }
        }

        /** Returns a key to index definitions */
        @JvmStatic
        fun indexKey(clazz: KClass<*>, name: Qualifier?, scopeQualifier: Qualifier): String =
            "${clazz.getFullName()}:${name?.value ?: ""}:${scopeQualifier}"

        /**
         * Writes keys and values as they are between quotes, in HashMap iteration order; for
         * example a to 1 and b to null gives {"a":"1","b":null}, though the order of the entries
         * is not fixed.
         */
        @JvmStatic
        fun writeStringMapToJson(sb: StringBuilder, stringMap: HashMap<String, String>) {
            sb.append("{")
            // isFirst puts a comma before every entry except the first; an empty map yields {}.
            var isFirst = true
            for (key in stringMap.keys) {
                if (!isFirst) {
                    sb.append(",")
                }
                val value = stringMap[key]
                sb.append("\"").append(key).append("\":")
                if (value == null) {
                    sb.append("null")
                } else {
                    sb.append("\"").append(value).append("\"")
                }
                isFirst = false
            }
            sb.append("}")
        }

        @JvmField
        val zzan = Link()
        @JvmField
        val zza = Link()
    }
}
