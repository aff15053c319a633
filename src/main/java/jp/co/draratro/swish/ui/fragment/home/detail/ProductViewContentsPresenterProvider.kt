package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import com.google.android.gms.internal.measurement.zzaj

import jp.co.draratro.swish.ui.presenter.ProductViewContentsPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductViewContentsPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> ProductViewContentsPresenter {

    /**
     * Parameters are built by calling p at resolution time, so they reflect state then, not at
     * construction.
     */
    override fun invoke(): ProductViewContentsPresenter =
        zzaj.getKoinScope(callbacks).get(p, ProductViewContentsPresenter::class, q)
}
