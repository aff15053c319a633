/*
 * Lets Koin create FindRepairProductByProductUseCase. The scope and parameters are accepted only
 * to match the Function2 signature, and each invocation returns a new instance built with no
 * arguments.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.usecase.FindRepairProductByProductUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FindRepairProductByProductUseCaseFactory : Function2<Scope, ParametersHolder, FindRepairProductByProductUseCase> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): FindRepairProductByProductUseCase {
    return FindRepairProductByProductUseCase()
  }
}
