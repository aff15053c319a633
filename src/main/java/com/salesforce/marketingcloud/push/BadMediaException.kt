/*
 * Error raised when media at a given URL cannot be loaded.
 */
package com.salesforce.marketingcloud.push

internal class BadMediaException(url: String) :
    PushException(PushException.ErrorCode.BAD_MEDIA, "Unable to load media $url")
