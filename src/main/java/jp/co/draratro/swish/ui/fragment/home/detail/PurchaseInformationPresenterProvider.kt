package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import com.google.android.gms.internal.measurement.zzaj

import jp.co.draratro.swish.ui.presenter.PurchaseInformationPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PurchaseInformationPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> PurchaseInformationPresenter {

    /**
     * Resolves lazily, so the scope of callbacks must be available when invoked, not merely when
     * constructed.
     */
    override fun invoke(): PurchaseInformationPresenter =
        zzaj.getKoinScope(callbacks).get(p, PurchaseInformationPresenter::class, q)
}
