/*
 * Koin factory for PurchaseInformationRegisterPresenter. Each call builds a new presenter from
 * services found in the scope that is resolving it.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.PurchaseInformationRegisterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseInformationRegisterPresenterFactory : Function2<Scope, ParametersHolder, PurchaseInformationRegisterPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): PurchaseInformationRegisterPresenter {
    // ApiService goes first and RxService second, matching the constructor. The ParametersHolder
    // contents are ignored, so callers cannot override either dependency.
    return PurchaseInformationRegisterPresenter(
        scope.get<ApiService>(),
        scope.get<RxService>()
    )
  }
}
