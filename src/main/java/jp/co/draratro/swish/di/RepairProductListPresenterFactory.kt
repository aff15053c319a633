/*
 * Koin builder for RepairProductListPresenter. Each invocation fetches ApiService and RxService
 * from the supplied scope and hands them to the constructor in that order, ignoring the passed
 * parameters.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairProductListPresenterFactory : Function2<Scope, ParametersHolder, RepairProductListPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): RepairProductListPresenter {
    return RepairProductListPresenter(scope.get<ApiService>(), scope.get<RxService>())
  }
}
