/*
 * Koin factory as a plain function object: each call builds a CommonWebViewPresenter from two
 * dependencies looked up in the given scope.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.CommonWebViewPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonWebViewPresenterFactory : (Scope, ParametersHolder) -> CommonWebViewPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): CommonWebViewPresenter {
        // Each scope.get() takes its type from the matching constructor parameter, so the
        // arguments follow the constructor's order.
        return CommonWebViewPresenter(
            scope.get(),
            scope.get()
        )
    }
}
