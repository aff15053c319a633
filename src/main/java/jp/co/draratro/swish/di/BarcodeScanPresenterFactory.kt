/*
 * Gives Koin a way to build BarcodeScanPresenter. Each call resolves the presenter's two
 * dependencies from the requesting scope and ignores any passed parameters.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.BarcodeScanPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BarcodeScanPresenterFactory : Function2<Scope, ParametersHolder, BarcodeScanPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): BarcodeScanPresenter {
    // Unlike most presenters here, this one takes MasterDao rather than ApiService as its first
    // argument.
    return BarcodeScanPresenter(scope.get<MasterDao>(), scope.get<RxService>())
  }
}
