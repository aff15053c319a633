// Stand-in for the Marketing Cloud push error type (com.salesforce.marketingcloud.push.PushException), written from
// the repo's own subclasses in src/main/java/com/salesforce/marketingcloud/push (BadMediaException,
// InvalidCompressionException, InvalidJsonException, MissingFieldException).
package com.salesforce.marketingcloud.push;

public class PushException extends Exception {

    public enum ErrorCode {
        BAD_MEDIA,
        INVALID_COMPRESSION,
        INVALID_JSON,
        MISSING_FIELD
    }

    private final ErrorCode code;

    public PushException(ErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
