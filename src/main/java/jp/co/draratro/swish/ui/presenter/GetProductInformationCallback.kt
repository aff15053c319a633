/*
 * Handles the product page fetched for a scanned QR code. It trims a wrapper off the returned text
 * and parses the rest as JSON. When a model is present, it builds a ScanInformation from the store
 * code in the URL's query, the product ID, the name, the image and the URL, and posts it to the
 * scan history. Errors from either request are ignored.
 */
package jp.co.draratro.swish.ui.presenter

import android.net.UrlQuerySanitizer
import android.text.TextUtils
import jp.co.draratro.swish.model.ScanInformation
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import org.json.JSONObject

class GetProductInformationCallback(private val sanitizer: UrlQuerySanitizer, private val productID: String, private val productUrl: String, private val presenter: QRCodeScanPresenter) : ApiCallback<Any?> {

    override fun success(data: Any?) {

        var jsonQR: String? =  data as String?

        if (jsonQR != null) {
            // Drops the first 7 and last 2 characters around the JSON object; a string shorter
            // than 9 characters makes substring throw.
            jsonQR = jsonQR.substring(7, jsonQR.length - 2)

            val productJson = JSONObject(jsonQR)
            var model: String = productJson.optString("model", "")
            // Without a model nothing is recorded.
            if (!TextUtils.isEmpty(model)) {
                var store = sanitizer.getValue("s_tc") ?: ""
                // Strips the fixed prefix from the s_tc value to leave the store code; a missing
                // parameter gives an empty store.
                store = store.replace("st_pp_qr_e-plate_", "")

                val productName = productJson.optString("product_name", "")
                val image = productJson.optString("image", "")

                val product = ScanInformation(store, productID, model, productName, image, productUrl)

                response(presenter.api.addScanProduct(product) with presenter.rx, object : ApiCallback<Any?> {

                    override fun success(data: Any?) {
                        //empty
                    }

                    override fun error(code: Int, message: String) {
                        //empty
                    }

                })
            }
        }
    }

    override fun error(code: Int, message: String) {
        //empty
    }

}
