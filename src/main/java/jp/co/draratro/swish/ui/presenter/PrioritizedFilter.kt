/*
 * Passes records whose priority exceeds zero and treats a null priority as zero.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.content.Records

object PrioritizedFilter : (Records) -> Boolean {
  override fun invoke(content: Records): Boolean {
    return (content.priority ?: 0) > 0
  }
}
