/*
 * Resolves a PurchaseInformationRegisterPresenter from the Koin scope of the given component,
 * passing the optional qualifier and parameter factory through unchanged.
 */
package jp.co.draratro.swish.ui

import android.content.ComponentCallbacks
import jp.co.draratro.swish.ui.presenter.PurchaseInformationRegisterPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PurchaseInformationRegisterPresenterProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?) : () -> PurchaseInformationRegisterPresenter {
    /**
     * getKoinScope is Koin internal API, hence the opt-in. The scope lookup runs again on every
     * invoke; the definition decides whether that yields a new instance.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): PurchaseInformationRegisterPresenter =
            callbacks.getKoinScope().get<PurchaseInformationRegisterPresenter>(qualifier, parameters)
}
