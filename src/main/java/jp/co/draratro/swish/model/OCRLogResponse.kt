package jp.co.draratro.swish.model

// Carries no data; every instance is equal to every other.
class OCRLogResponse {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is OCRLogResponse
    }

    /**
     * Constant hash is consistent with equals, which treats all instances as equal.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "OCRLogResponse(timestamp=null)"
    }
}
