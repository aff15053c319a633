/*
 * Supplies the product categories and stores that the contents filter offers. Each is parsed from
 * a JSON list saved in shared preferences, and a freshly built Config's defaults are used when
 * that fails.
 */
package jp.co.draratro.swish.ui.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.config.Config
import jp.co.draratro.swish.model.config.ProductCategory
import jp.co.draratro.swish.model.config.V3SonyStore

class ContentsFilterPresenter : BasePresenter<Any>() {

    /** The product categories the filter offers, from the config. */
    fun getProductCategories(): List<ProductCategory> =
        read("KEY_CONFIG_CONTENTS_FILTER_PRODUCT_CATEGORIES", object : TypeToken<List<ProductCategory>>() {})
            ?: Config().contents.filter.product_categories

    /** The stores the filter offers, from the config. */
    fun getSonyStore(): List<V3SonyStore> =
        read("KEY_CONFIG_CONTENTS_FILTER_SONY_STORE", object : TypeToken<List<V3SonyStore>>() {})
            ?: Config().contents.filter.sony_store

    /**
     * Any exception from reading or parsing yields null, which callers treat like an absent value
     * and replace with the Config default.
     */
    private fun <T> read(key: String, type: TypeToken<T>): T? = try {
        Gson().fromJson<T>(BaseApp.instance.presenter.sharedPref.get("", key), type.type)
    } catch (e: Exception) {
        null
    }
}
