/*
 * Returns a fresh RepairQuestionPresenter whenever Koin calls it. The presenter's constructor
 * takes nothing, so the scope and the ParametersHolder are both ignored.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.RepairQuestionPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairQuestionPresenterFactory : Function2<Scope, ParametersHolder, RepairQuestionPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): RepairQuestionPresenter {
    return RepairQuestionPresenter()
  }
}
