/*
 * Produces PurchaseInformationPresenter for Koin from two services resolved in the requesting
 * scope. No caller-supplied parameters are used.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.PurchaseInformationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseInformationPresenterFactory : Function2<Scope, ParametersHolder, PurchaseInformationPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): PurchaseInformationPresenter {
    // Arguments follow the constructor's order, ApiService first and RxService second. Each is
    // fetched from the scope at call time.
    return PurchaseInformationPresenter(
        scope.get<ApiService>(),
        scope.get<RxService>()
    )
  }
}
