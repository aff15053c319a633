/*
 * Koin factory function that returns a new ContentsFilterPresenter on each call, without resolving
 * anything from the scope.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.ContentsFilterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentsFilterPresenterFactory : (Scope, ParametersHolder) -> ContentsFilterPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): ContentsFilterPresenter {
        return ContentsFilterPresenter()
    }
}
