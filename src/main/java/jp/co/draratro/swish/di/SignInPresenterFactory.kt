/*
 * Builds SignInPresenter for Koin on each call. ApiService and RxService are resolved from the
 * calling scope and passed in that order, and the ParametersHolder is unused.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.SignInPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInPresenterFactory : Function2<Scope, ParametersHolder, SignInPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SignInPresenter {
    return SignInPresenter(scope.get<ApiService>(), scope.get<RxService>())
  }
}
