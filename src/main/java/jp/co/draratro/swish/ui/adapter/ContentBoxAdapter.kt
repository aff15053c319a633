/*
 * Shows Records as content cards in a RecyclerView, built on BaseBindingAdapter with no base click
 * listener, so the card's own click handler is the only one that reports taps. Each bind writes
 * the publish date and title, toggles a new label from a configured day count, and loads the image
 * with GIF animation off and a placeholder on error.
 */
package jp.co.draratro.swish.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.LayoutContentItemBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Records

class ContentBoxAdapter(private val itemClickListener: OnItemClickListener<Records>) :
    BaseBindingAdapter<Records>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ContentsVH(LayoutContentItemBinding.inflate(layoutInflater, parent, false))
    }

    inner class ContentsVH(val binding: LayoutContentItemBinding) : BaseVH<Records>(binding.root) {
        @SuppressLint("SimpleDateFormat")
        override fun bind(position: Int, item: Records) {
            val contents = item
            // publishedAt is in seconds, so it is scaled to milliseconds before formatting; the
            // pattern gives year/month/day without zero padding on month or day.
            binding.tvDate.text = SimpleDateFormat("yyyy/M/d", Locale.JAPAN).format(contents.publishedAt * 1000)
            binding.tvTitle.text = contents.title
            // New label is shown while the content is younger than the configured number of days
            val newArrivalDate = ConfigHelper.getContentsNewArrivalDate(BaseApp.getInstance().presenter.sharedPref)
            // Age in seconds is compared with days times 86400; with a setting of 7, content
            // published less than 604800 seconds ago counts as new.
            val isNew = System.currentTimeMillis() / 1000 - contents.publishedAt < newArrivalDate * 86400
            binding.tvNewLabel.visibility = when (isNew) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            val linearLayout = binding.root
            Glide.with(linearLayout.context)
                .load(contents.imageUrl)
                .error(R.drawable.ic_no_image_placeholder)
                .fitCenter()
                .set(GifOptions.DISABLE_ANIMATION, true)
                .into(binding.ivContent)

            linearLayout.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, not at bind time, so it
                // follows moves made after binding.
                itemClickListener.onItemClick(bindingAdapterPosition, binding.root, contents)
            }
        }
    }
}
