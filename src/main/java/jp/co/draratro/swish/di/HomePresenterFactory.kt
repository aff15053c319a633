/*
 * Koin factory function for HomePresenter that fills its four constructor arguments from the
 * scope.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.HomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomePresenterFactory : (Scope, ParametersHolder) -> HomePresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): HomePresenter {
        // Each scope.get() takes its type from its constructor position.
        return HomePresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
