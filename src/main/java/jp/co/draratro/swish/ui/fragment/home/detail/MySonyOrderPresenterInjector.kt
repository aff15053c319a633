/*
 * Resolves a MySonyOrderPresenter from the given component's Koin scope on each invoke, forwarding
 * an optional qualifier and parameter supplier.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks
import jp.co.draratro.swish.ui.presenter.MySonyOrderPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MySonyOrderPresenterInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: Function0<ParametersHolder>?) : Function0<MySonyOrderPresenter> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): MySonyOrderPresenter {
        // Nothing is cached here, so every invoke repeats the scope lookup.
        return callbacks.getKoinScope().get(MySonyOrderPresenter::class, qualifier, function)
    }
}
