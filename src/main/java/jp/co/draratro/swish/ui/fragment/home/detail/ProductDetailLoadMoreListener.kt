package jp.co.draratro.swish.ui.fragment.home.detail

import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule

import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshLayout
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.OnLoadMoreListener

/**
 * Implements three unrelated interfaces; each method casts target to the type it needs and throws
 * ClassCastException otherwise.
 */
class ProductDetailLoadMoreListener(private val target: Any) : SynchronizationGuard.CriticalSection<Any>,
    MetricsLoggerClient.EngagementMetricsLoggerInterface, OnLoadMoreListener {

    override fun execute(): Any = (target as EventStore).cleanUp()

    @Suppress("UNCHECKED_CAST")
    override fun logEvent(bs: ByteArray) {
        TransportClientModule.`$r8$lambda$JPoh50Pt5KP8ctrwaB7Z_lJjB0M`(target as Transport<ByteArray>, bs)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        target as ProductDetailFragment
        // Pre-increments page before the request, so the fragment's counter advances first; page 1
        // requests page 2.
        target.getContents(++target.page)
    }
}
