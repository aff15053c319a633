/*
 * Pages a fixed list of Records into a ViewPager, one inflated banner row per item.
 * instantiateItem inflates the row, loads the record's image with rounded corners through Glide,
 * sets a tap to open the record's url in a custom tab, adds the row to the container and returns
 * the row itself as the page key. isViewFromObject and destroyItem both rely on that key being the
 * view.
 */
package jp.co.draratro.swish.ui.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.BannerViewRowBinding
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.util.CustomTabUtil

class BannerViewAdapter(private val context: FragmentActivity, private val data: List<Records>) :
    PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.banner_view_row, container, false)
        val binding: BannerViewRowBinding = BannerViewRowBinding.bind(view)

        val bannerData: Records = data[position]
        // The corner radius is 8dp converted to pixels and rounded to the nearest whole pixel; at
        // a density of 1.33 that is 10.64, which becomes 11 px.
        Glide.with(container.context)
            .load(bannerData.imageUrl)
            .apply(RequestOptions().transform(
                RoundedCorners(
                    Math.rint(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8F,
                            container.context.resources.displayMetrics
                        ).toDouble()
                    ).toFloat().toInt()
                )
            ))
            .into(binding.imageBanner)
        binding.imageBanner.setOnClickListener {
            CustomTabUtil.launchCustomTab(bannerData.url, context)
        }
        // PagerAdapter leaves adding the page to the adapter, and destroyItem later removes it
        // again by casting the returned key back to a View.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as View
    }

}
