/*
 * Predicate that keeps a string only when it is a key of the lookup map.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.PersonalizeBannerContent

internal class LookupKeyFilter(
    private val lookup: Map<String, PersonalizeBannerContent>
) : (String) -> Boolean {
    override fun invoke(s: String): Boolean {
        return lookup.containsKey(s)
    }
}
