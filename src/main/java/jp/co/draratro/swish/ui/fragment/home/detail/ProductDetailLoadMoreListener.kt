package jp.co.draratro.swish.ui.fragment.home.detail

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshLayout
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.OnLoadMoreListener

/**
 * Implements two unrelated interfaces; each method casts target to the type it needs and throws
 * ClassCastException otherwise.
 */
class ProductDetailLoadMoreListener(private val target: Any) : SynchronizationGuard.CriticalSection<Any>,
    OnLoadMoreListener {

    override fun execute(): Any = (target as EventStore).cleanUp()

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        target as ProductDetailFragment
        // Pre-increments page before the request, so the fragment's counter advances first; page 1
        // requests page 2.
        target.getContents(++target.page)
    }
}
