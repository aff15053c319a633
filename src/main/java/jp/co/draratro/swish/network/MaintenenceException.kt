/*
 * Exception with an apiEnable flag; HeaderInterceptor throws it with false when the API is
 * disabled.
 */
package jp.co.draratro.swish.network

class MaintenenceException(val apiEnable: Boolean = true) : Exception()
