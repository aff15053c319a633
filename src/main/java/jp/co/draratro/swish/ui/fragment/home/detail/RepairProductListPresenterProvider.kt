package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import com.google.android.gms.internal.measurement.zzaj

import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepairProductListPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> RepairProductListPresenter {

    /**
     * Holds only the lookup recipe; no presenter exists until invoke, and each call repeats the
     * lookup.
     */
    override fun invoke(): RepairProductListPresenter =
        zzaj.getKoinScope(callbacks).get(p, RepairProductListPresenter::class, q)
}
