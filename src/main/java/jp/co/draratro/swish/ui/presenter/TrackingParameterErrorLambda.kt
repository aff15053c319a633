/*
 * Shows a throwable as error code -1, with an empty description when it has no message.
 */
package jp.co.draratro.swish.ui.presenter

internal class TrackingParameterErrorLambda(
  private val homePresenter: HomePresenter
) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    homePresenter.view.showError(-1, throwable.message ?: "")
  }
}
