/*
 * Holds the outcome of one HTTP exchange (status, message, URL, request and response times,
 * headers) and makes it Parcelable so it can travel in a Parcel. Instances come from the Builder,
 * from the create shortcut, or from HttpResponseCreator when read back out of a Parcel.
 * writeToParcel and createFromParcel must keep the same field order: status, message, url, request
 * time, response time, header count, then one key and string list per header. Changing one side
 * without the other would misread every field after the change.
 */
package com.salesforce.marketingcloud.http

import android.os.Parcel
import android.os.Parcelable

class HttpResponse constructor(
    val statusCode: Int,
    val message: String?,
    val url: String?,
    val requestTime: Long,
    val responseTime: Long,
    val headers: Map<String, List<String>>
) : Parcelable {

    /**
     * Any 2xx code counts, including both ends; for example 204 gives true while 199 and 304 give
     * false.
     */
    val isSuccessful: Boolean
        get() = statusCode in 200..299

    /**
     * Negative if the response time was set earlier than the request time; responses from create
     * always give 0.
     */
    val duration: Long
        get() = responseTime - requestTime

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(statusCode)
        out.writeString(message)
        out.writeString(url)
        out.writeLong(requestTime)
        out.writeLong(responseTime)
        // The count goes first so the reader knows how many key and list pairs follow; an empty
        // map writes only a 0.
        out.writeInt(headers.size)
        for (header in headers.entries) {
            out.writeString(header.key)
            out.writeStringList(header.value)
        }
    }

    class Builder {
        /**
         * An unset status stays 0, which falls outside 200..299, so a bare build() is never
         * successful.
         */
        private var statusCode: Int = 0
        private var message: String? = null
        private var url: String? = null
        private var requestTime: Long = 0
        private var responseTime: Long = 0
        /**
         * Null here becomes an empty map in build, so headers on a built response is never null.
         */
        private var headers: Map<String, List<String>>? = null

        fun setStatusCode(statusCode: Int): Builder {
            this.statusCode = statusCode
            return this
        }

        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setRequestTime(requestTime: Long): Builder {
            this.requestTime = requestTime
            return this
        }

        fun setResponseTime(responseTime: Long): Builder {
            this.responseTime = responseTime
            return this
        }

        fun setHeaders(headers: Map<String, List<String>>?): Builder {
            this.headers = headers
            return this
        }

        fun build(): HttpResponse {
            return HttpResponse(statusCode, message, url, requestTime, responseTime, headers ?: emptyMap())
        }
    }

    companion object {

        fun newBuilder(): Builder {
            return Builder()
        }

        /**
         * Creates a response with the given status code, using the current time as both the
         * request and the response time.
         */
        @JvmStatic
        fun create(message: String, statusCode: Int): HttpResponse {
            // One timestamp serves both times, so duration is 0 for responses made here.
            val now = System.currentTimeMillis()
            return newBuilder()
                .setStatusCode(statusCode)
                .setMessage(message)
                .setRequestTime(now)
                .setResponseTime(now)
                .build()
        }

        @JvmField val CREATOR: Parcelable.Creator<HttpResponse?> = HttpResponseCreator()
    }

    class HttpResponseCreator : Parcelable.Creator<HttpResponse?> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): HttpResponse {
            val statusCode: Int = parcel.readInt()
            val message: String? = parcel.readString()
            val url: String? = parcel.readString()
            val requestTime: Long = parcel.readLong()
            val responseTime: Long = parcel.readLong()
            val headerEntries: Int = parcel.readInt()
            // A LinkedHashMap keeps headers in the order they were written, and it is presized to
            // the stored count.
            val headers = LinkedHashMap<String?, List<String>?>(headerEntries)
            for (header in 0 until headerEntries) {
                headers[parcel.readString()] = parcel.createStringArrayList()
            }
            return HttpResponse(statusCode, message, url, requestTime, responseTime, headers as Map<String, List<String>>)
        }

        override fun newArray(size: Int): Array<HttpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
