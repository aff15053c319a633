/*
 * Constructs ProductListPresenter whenever Koin invokes this object, taking ApiService and
 * RxService from the given scope. Resolution fails if either has no definition there, and
 * parameters are ignored.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.ProductListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductListPresenterFactory : Function2<Scope, ParametersHolder, ProductListPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): ProductListPresenter {
    return ProductListPresenter(scope.get<ApiService>(), scope.get<RxService>())
  }
}
