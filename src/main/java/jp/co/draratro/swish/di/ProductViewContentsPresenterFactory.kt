/*
 * Koin builder for ProductViewContentsPresenter. Each invocation asks the supplied scope for an
 * ApiService and an RxService and passes them to the constructor in that order. Anything in the
 * ParametersHolder is left untouched.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.ProductViewContentsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductViewContentsPresenterFactory : Function2<Scope, ParametersHolder, ProductViewContentsPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): ProductViewContentsPresenter {
    return ProductViewContentsPresenter(scope.get<ApiService>(), scope.get<RxService>())
  }
}
