package jp.co.draratro.swish.network

/**
 * 401 Error.
 */
class AuthFailedException : Exception()
