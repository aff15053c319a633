package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import com.google.android.gms.internal.measurement.zzaj

import jp.co.draratro.swish.ui.presenter.ProductViewPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductViewPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> ProductViewPresenter {

    /**
     * Each invoke queries the scope again; whether it returns a shared instance depends on how
     * Koin declares it.
     */
    override fun invoke(): ProductViewPresenter =
        zzaj.getKoinScope(callbacks).get(p, ProductViewPresenter::class, q)
}
