/*
 * Koin factory function for MainPresenter that fills its three constructor arguments with
 * instances the scope resolves by their declared types.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.MainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainPresenterFactory : (Scope, ParametersHolder) -> MainPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): MainPresenter {
        return MainPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
