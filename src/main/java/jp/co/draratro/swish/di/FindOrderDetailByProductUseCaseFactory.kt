/*
 * Koin factory for FindOrderDetailByProductUseCase that needs nothing from the scope or the
 * parameters. Every call constructs a fresh instance with no arguments.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.usecase.FindOrderDetailByProductUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FindOrderDetailByProductUseCaseFactory : Function2<Scope, ParametersHolder, FindOrderDetailByProductUseCase> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): FindOrderDetailByProductUseCase {
    return FindOrderDetailByProductUseCase()
  }
}
