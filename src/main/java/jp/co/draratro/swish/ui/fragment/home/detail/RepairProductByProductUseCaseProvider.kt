package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import com.google.android.gms.internal.measurement.zzaj

import jp.co.draratro.swish.ui.usecase.FindRepairProductByProductUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepairProductByProductUseCaseProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> FindRepairProductByProductUseCase {

    /**
     * Each invoke resolves the use case from the Koin scope of callbacks; a null qualifier or
     * parameters means none.
     */
    override fun invoke(): FindRepairProductByProductUseCase =
        zzaj.getKoinScope(callbacks).get(p, FindRepairProductByProductUseCase::class, q)
}
