package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import com.google.android.gms.internal.measurement.zzaj

import jp.co.draratro.swish.ui.usecase.FindOrderDetailByProductUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrderDetailByProductUseCaseProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> FindOrderDetailByProductUseCase {

    /**
     * Same lookup for the order-detail use case; q and p are forwarded unchanged to the Koin get
     * call.
     */
    override fun invoke(): FindOrderDetailByProductUseCase =
        zzaj.getKoinScope(callbacks).get(p, FindOrderDetailByProductUseCase::class, q)
}
