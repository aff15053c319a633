/*
 * Supplies Koin with a new RepairPresenter on each call. The presenter takes no dependencies, so
 * the scope and parameters go unused.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.RepairPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairPresenterFactory : Function2<Scope, ParametersHolder, RepairPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): RepairPresenter {
    return RepairPresenter()
  }
}
