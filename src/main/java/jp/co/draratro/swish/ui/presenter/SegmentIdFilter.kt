/*
 * Keeps a record only when its contentId is in the given list, so an empty list rejects every
 * record.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.content.Records

internal class SegmentIdFilter(
    private val segmentIds: List<String>
) : (Records) -> Boolean {
    override fun invoke(records: Records): Boolean {
        return records.contentId in segmentIds
    }
}
