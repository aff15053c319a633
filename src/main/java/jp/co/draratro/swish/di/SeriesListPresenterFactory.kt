/*
 * Creates SeriesListPresenter for Koin, pulling ApiService and then RxService from the resolving
 * scope. Lookup fails if either type has no definition, and parameters are never consulted.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.SeriesListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SeriesListPresenterFactory : Function2<Scope, ParametersHolder, SeriesListPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SeriesListPresenter {
    return SeriesListPresenter(scope.get<ApiService>(), scope.get<RxService>())
  }
}
