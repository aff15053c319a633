/*
 * Error raised for invalid compression, with the detail in its message.
 */
package com.salesforce.marketingcloud.push

internal class InvalidCompressionException(message: String) :
    PushException(PushException.ErrorCode.INVALID_COMPRESSION, "Invalid compression: $message")
