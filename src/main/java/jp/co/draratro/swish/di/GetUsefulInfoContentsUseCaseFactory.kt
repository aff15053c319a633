/*
 * Creates a new GetUsefulInfoContentsUseCase per call for Koin. It needs no dependencies, so
 * neither the resolving scope nor the passed parameters affect the result.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.usecase.GetUsefulInfoContentsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUsefulInfoContentsUseCaseFactory : Function2<Scope, ParametersHolder, GetUsefulInfoContentsUseCase> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): GetUsefulInfoContentsUseCase {
    return GetUsefulInfoContentsUseCase()
  }
}
