/*
 * Orders Records ascending by publishedAt using compareValues, so a null publishedAt sorts first.
 */
package jp.co.draratro.swish.ui.presenter

import java.util.Comparator

import jp.co.draratro.swish.model.content.Records

class ManualContentsByPublishedAt : Comparator<Records> {
    override fun compare(o1: Records, o2: Records): Int {
        return compareValues(o1.publishedAt, o2.publishedAt)
    }
}
