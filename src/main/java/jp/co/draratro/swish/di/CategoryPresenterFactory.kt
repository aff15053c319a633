/*
 * Builds a new CategoryPresenter each time Koin invokes it, looking up ApiService and RxService in
 * the calling scope. The ParametersHolder is never read.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.CategoryPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryPresenterFactory : Function2<Scope, ParametersHolder, CategoryPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): CategoryPresenter {
    return CategoryPresenter(scope.get<ApiService>(), scope.get<RxService>())
  }
}
