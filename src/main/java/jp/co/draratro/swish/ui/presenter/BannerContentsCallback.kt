/*
 * Handles the reply to a banner contents request and decides which banners the home view shows.
 * The reply's content ids select records from contents, which must also pass the personalization
 * lookup built from remoteBanner.personalize. The matching records are appended to the caller's
 * banners list, so that list is changed in place. An empty result or a null reply shows only the
 * banners already in the list, and an error hides the banner area.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.HomeBanner
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ApiCallback

class BannerContentsCallback(
    private val presenter: HomePresenter,
    private val banners: MutableList<Records>,
    private val remoteBanner: HomeBanner,
    private val contents: List<Records>
) : ApiCallback<Any?> {

    override fun success(result: Any?) {
        val bannersResult = result as Contents?
        presenter.view.progressUpdate(false)
        // bannerItems is the same list object as banners, not a copy.
        val bannerItems = banners
        if (bannersResult != null && bannersResult.contents != null) {
            val bannerItemList = bannersResult.contents!!.map { it.contentId }
            val lookup = remoteBanner.personalize
                .orEmpty()
                .associateBy { it.coi }
            // A record passes when its contentId came back in the reply and a personalize entry
            // accepts it. For example, 3 existing banners plus 4 matches gives 7 items, and the
            // first 5 are shown.
            val personalizedSegments = contents
                .asSequence()
                .filter(SegmentIdFilter(bannerItemList))
                .filter(PersonalizedContentFilter(lookup))

            personalizedSegments.forEach { bannerItems.add(it) }

            if (bannerItems.isEmpty()) {
                presenter.view.hideBanner()
            } else {
                presenter.view.showBanner(
                    if (bannerItems.size > 5) bannerItems.take(5) else bannerItems
                )
            }

        } else {
            if (bannerItems.isEmpty()) {
                presenter.view.hideBanner()
            } else {
                presenter.view.showBanner(
                    if (bannerItems.size > 5) bannerItems.take(5) else bannerItems
                )
            }
        }
    }

    override fun error(code: Int, message: String) {
        presenter.view.progressUpdate(false)
        presenter.view.hideBanner()
    }
}
