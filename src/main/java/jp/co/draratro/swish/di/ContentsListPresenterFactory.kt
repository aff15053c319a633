/*
 * Koin factory function that builds a ContentsListPresenter from two dependencies resolved from
 * the given scope.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.ContentsListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentsListPresenterFactory : (Scope, ParametersHolder) -> ContentsListPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): ContentsListPresenter {
        // If either type has no definition in the scope, Koin throws before the presenter is made.
        return ContentsListPresenter(
            scope.get(),
            scope.get()
        )
    }
}
