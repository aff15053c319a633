/*
 * Hands Koin a new TermsPresenter per call. It needs no dependencies, so the scope and the
 * parameters are ignored.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.TermsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TermsPresenterFactory : Function2<Scope, ParametersHolder, TermsPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): TermsPresenter {
    return TermsPresenter()
  }
}
