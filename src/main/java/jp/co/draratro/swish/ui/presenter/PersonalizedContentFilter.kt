/*
 * Accepts a record when one of its customerCoi data values is a lookup key whose entry has a null
 * id or an id containing the record's contentId, so a null id matches any content.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.PersonalizeBannerContent
import jp.co.draratro.swish.model.content.Records

internal class PersonalizedContentFilter(
    private val lookup: Map<String, PersonalizeBannerContent>
) : (Records) -> Boolean {
    override fun invoke(content: Records): Boolean {
        return content.customerCoi
            .map { it.data }
            .asSequence()
            .filter(LookupKeyFilter(lookup))
            .map(LookupValueMapper(lookup))
            .any { it.id == null || content.contentId in it.id }
    }
}
