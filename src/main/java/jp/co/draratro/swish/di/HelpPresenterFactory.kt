/*
 * Koin factory function that returns a HelpPresenter whose two constructor arguments are fetched
 * from the scope by type.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.HelpPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpPresenterFactory : (Scope, ParametersHolder) -> HelpPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): HelpPresenter {
        return HelpPresenter(
            scope.get(),
            scope.get()
        )
    }
}
