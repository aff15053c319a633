/*
 * Handles the home banner contents response by filtering those contents against a HomeBanner
 * config read as JSON from shared preferences. It collects the ids of common entries whose UTC
 * start and end times bracket the current time, then appends every contents record with a matching
 * contentId to the banners list it was given. With null or empty contents, or a config whose
 * common and personalize are both empty, the banner is hidden instead. A signed-out user sees the
 * collected banners at once. A signed-in user triggers a segments request, and its
 * BannerSegmentsCallback receives the same list, the config and the full contents.
 */
package jp.co.draratro.swish.ui.presenter

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.HomeBanner
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

/**
 * The banners list is appended to in place, so anything it already holds stays in front of the new
 * records.
 */
internal class BannerCallback(
    private val presenter: HomePresenter,
    private val banners: MutableList<Records>
) : ApiCallback<Any?> {
    /**
     * Failure stops the progress indicator and hides the banner; the success path never touches
     * progress.
     */
    override fun error(status: Int, nativeError: String) {
        presenter.view.progressUpdate(false)
        presenter.view.hideBanner()
    }

    override fun success(data: Any?) {
        val contents = (data as Contents?)?.contents
        if (contents.isNullOrEmpty()) {
            presenter.view.hideBanner()
            return
        }

        // Banner config saved in preferences
        val sharedProvider  = BaseApp.instance.presenter.sharedPref
        val jsonConfig = sharedProvider.get("", "KEY_CONFIG_HOME_BANNER") as String
        val idsType = object : TypeToken<HomeBanner>() {}.type
        var bannerConfig: HomeBanner? = null
        // Empty or malformed JSON leaves bannerConfig null, and the exception is swallowed.
        if (jsonConfig.isNotEmpty()) {
            try {
                bannerConfig = Gson().fromJson(jsonConfig, idsType)
            } catch (e: Exception) {
            }
        }

        if (bannerConfig == null) {
            //Nếu không có thì tao fake bannerconfig
            bannerConfig = HomeBanner(arrayListOf())
        }

        val common = bannerConfig.common
        val personalize = bannerConfig.personalize
        // The banner stays possible if only personalize has entries, though the signed-out path
        // below uses common alone.
        if ((common.isNullOrEmpty() && personalize.isNullOrEmpty())) {
            presenter.view.hideBanner()
            return
        }

        // Caculate date id show common
        val currentList:MutableList<String> = mutableListOf()
        val today = Date(System.currentTimeMillis())

        //region Handle caculation date show filter
        common?.let {
            // Passing through a set drops equal duplicate entries before the date check.
            val commonList = it.toMutableSet().toList()
            for (item in commonList) {
                var formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.JAPAN);
                val startAt = item.startAt
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                // An unparsable or missing startAt or endAt skips only that entry.
                val startAtDate = try { formatter.parse(startAt) } catch (e: Exception) { null } ?: continue

                formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.JAPAN);
                val endAt = item.endAt
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val endAtDate = try { formatter.parse(endAt) } catch (e: Exception) { null } ?: continue


                // Both bounds are exclusive, so at exactly startAt or endAt the entry is not
                // counted.
                if (today.after(startAtDate) && today.before(endAtDate)) {
                    currentList.add(item.id)
                }
            }
        }
        //endregion

        // region Handle Banner common & personalize
        // Kiểm tra từng item trong danh sách contents và add vào banner
        for (id in currentList) {
            // Records sharing a contentId are all added, ordered by currentList first and contents
            // second.
            for (content in contents) {
                if (TextUtils.equals(id, content.contentId)) {
                    banners.add(content)
                }
            }
        }

        // Not signed in: show the banners found so far, otherwise load the segments first
        if (!presenter.isSigned()) {
            presenter.showBanner(banners)
            return
        }

        // A local val of the config, passed as a non-null HomeBanner to the segments callback.
        val banner = bannerConfig
        (presenter.api.segments() with presenter.rx) response BannerSegmentsCallback(presenter, banners, banner, contents)
    }
}
