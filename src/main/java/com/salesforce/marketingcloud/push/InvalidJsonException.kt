/*
 * Error raised for invalid JSON, with the parser detail attached.
 */
package com.salesforce.marketingcloud.push

internal class InvalidJsonException(message: String) :
    PushException(PushException.ErrorCode.INVALID_JSON, "Invalid json: $message")
