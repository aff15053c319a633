package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import com.google.android.gms.internal.measurement.zzaj

import jp.co.draratro.swish.ui.presenter.ProductOptionPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductOptionPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> ProductOptionPresenter {

    /**
     * Qualifier q selects between several definitions of this presenter type; null picks the
     * default definition.
     */
    override fun invoke(): ProductOptionPresenter =
        zzaj.getKoinScope(callbacks).get(p, ProductOptionPresenter::class, q)
}
