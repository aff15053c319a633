/*
 * Maps a key to its lookup entry; getValue throws for absent keys, so LookupKeyFilter runs first.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.PersonalizeBannerContent

internal class LookupValueMapper(
    private val lookup: Map<String, PersonalizeBannerContent>
) : (String) -> PersonalizeBannerContent {
    override fun invoke(s: String): PersonalizeBannerContent {
        return lookup.getValue(s)
    }
}
