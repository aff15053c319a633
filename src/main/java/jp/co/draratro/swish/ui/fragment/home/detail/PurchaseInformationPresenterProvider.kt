/*
 * Provides PurchaseInformationPresenter on each invocation by asking the Koin scope of the held
 * component, with the stored qualifier and optional parameter supplier; instance reuse follows the
 * presenter's Koin declaration.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope

import jp.co.draratro.swish.ui.presenter.PurchaseInformationPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PurchaseInformationPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> PurchaseInformationPresenter {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): PurchaseInformationPresenter =
        callbacks.getKoinScope().get(PurchaseInformationPresenter::class, q, p)
}
