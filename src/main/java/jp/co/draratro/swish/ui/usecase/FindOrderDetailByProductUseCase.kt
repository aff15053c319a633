/*
 * Declares an empty class with no members, state or behavior.
 */
package jp.co.draratro.swish.ui.usecase

class FindOrderDetailByProductUseCase {
}
