package jp.co.draratro.swish.network

/**
 * 403 Error.
 */
class ForbiddenException : Exception()
