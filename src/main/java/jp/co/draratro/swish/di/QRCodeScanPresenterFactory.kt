/*
 * Builds QRCodeScanPresenter for Koin, resolving all three of its dependencies from the calling
 * scope on every invocation.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.network.ConfigApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.QRCodeScanPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QRCodeScanPresenterFactory : Function2<Scope, ParametersHolder, QRCodeScanPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): QRCodeScanPresenter {
    // Arguments go in constructor order: ApiService, then ConfigApiService, then RxService. A
    // missing definition for any of them makes the lookup fail.
    return QRCodeScanPresenter(scope.get<ApiService>(), scope.get<ConfigApiService>(), scope.get<RxService>())
  }
}
