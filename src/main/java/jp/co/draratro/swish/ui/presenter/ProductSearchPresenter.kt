/*
 * Turns a stream of search text into a paged list of master records from the local database,
 * loading 20 rows per page.
 */
package jp.co.draratro.swish.ui.presenter

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.model.products.Master

class ProductSearchPresenter(context: Context, private val dao: MasterDao) : BasePresenter<Any>() {
	fun search(query: MutableLiveData<String>): MediatorLiveData<PagedList<Master>> {
		val config = PagedList.Config.Builder()
				.setPageSize(20)
				.build()
		// Each new query value swaps in a fresh paged source, so the returned LiveData follows the
		// most recent text.
		return query.switchMap {
			if (it.isNullOrEmpty()) {
				LivePagedListBuilder(dao.selectEmpty(), config).build()
			} else {
				LivePagedListBuilder(dao.search(it), config).build()
			}
		} as MediatorLiveData<PagedList<Master>>
	}
}
