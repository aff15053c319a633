/*
 * Koin builder for SplashPresenter, which needs the API service, the config API service and the Rx
 * service from the resolving scope. Parameters are not consulted.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.network.ConfigApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.SplashPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashPresenterFactory : Function2<Scope, ParametersHolder, SplashPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SplashPresenter {
    // Resolved in this order: config service, API service, then Rx service
    val configApiService = scope.get<ConfigApiService>()
    val apiService = scope.get<ApiService>()
    val rxService = scope.get<RxService>()
    // The constructor takes apiService before configApiService, even though the config service is
    // looked up first. Lookup order has no bearing on argument positions.
    return SplashPresenter(
        apiService,
        configApiService,
        rxService
    )
  }
}
