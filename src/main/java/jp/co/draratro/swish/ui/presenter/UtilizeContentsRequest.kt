/*
 * A deferred call that delegates to HomePresenterGetUtilizeContents, turning a null
 * registeredProducts into an empty string.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable

internal class UtilizeContentsRequest(
        private val presenter: HomePresenter,
        private val categoryIds: String,
        private val registeredProducts: String?,
        private val page: Int
) : () -> Disposable by HomePresenterGetUtilizeContents(presenter, categoryIds, registeredProducts ?: "", page)
