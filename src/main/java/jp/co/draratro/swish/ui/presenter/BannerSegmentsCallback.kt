/*
 * Implements ApiCallback by handing every call to a BannerContentsCallback built from a fresh
 * mutable copy of list, leaving the caller's list untouched.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.HomeBanner
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ApiCallback

internal class BannerSegmentsCallback(
    private val presenter: HomePresenter,
    private val list: List<Records>,
    private val banner: HomeBanner,
    private val contents: List<Records>
) : ApiCallback<Any?> by BannerContentsCallback(presenter, list.toMutableList(), banner, contents)
