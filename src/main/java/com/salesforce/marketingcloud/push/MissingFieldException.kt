/*
 * Error raised when a required field is absent, naming that field.
 */
package com.salesforce.marketingcloud.push

internal class MissingFieldException(fieldName: String) :
    PushException(PushException.ErrorCode.MISSING_FIELD, "Missing required field: $fieldName")
