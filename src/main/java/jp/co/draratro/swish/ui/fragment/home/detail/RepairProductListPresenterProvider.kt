/*
 * Fetches RepairProductListPresenter from the given component's Koin scope whenever invoked,
 * handing over the stored qualifier and nullable parameter supplier so the presenter is resolved
 * lazily.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope

import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepairProductListPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> RepairProductListPresenter {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): RepairProductListPresenter =
        callbacks.getKoinScope().get(RepairProductListPresenter::class, q, p)
}
