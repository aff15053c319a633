/*
 * Binds content records into list rows, each showing a publish date, a title, two category names,
 * an optional store name, a thumbnail loaded through Glide and a "new" label. Rows are created by
 * onCreateViewHolder and filled by ViewHolder.bind. The constructor's listener goes to the base
 * adapter and also receives each row tap.
 */
package jp.co.draratro.swish.ui.adapter

import android.text.TextUtils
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
import jp.co.draratro.swish.databinding.LayoutItemContentBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Records

class ContentsListAdapter(val itemClickListener: OnItemClickListener<Records>) :
    BaseBindingAdapter<Records>(itemClickListener) {

    inner class ViewHolder(val binding: LayoutItemContentBinding) : BaseVH<Records>(binding.root) {
        override fun bind(position: Int, record: Records) {
            binding.apply {
                // publishedAt is in seconds, so it is multiplied by 1000 to get the milliseconds
                // SimpleDateFormat expects, e.g. 1700000000 becomes 1700000000000.
                contentDate.text = SimpleDateFormat("yyyy/M/d", Locale.JAPAN)
                    .format(1000 * record.publishedAt)
                contentText.text = record.title
                contentCategory.text = record.contentCategoryName
                productCategory.text = record.productCategoryName
                // A null or empty store name hides the view, so the row leaves no blank line.
                storeName.visibility = if (TextUtils.isEmpty(record.storeName)) View.GONE else View.VISIBLE
                storeName.text = record.storeName
                // The age is in seconds, the same unit as publishedAt.
                val diffTime =
                    System.currentTimeMillis() / 1000 - record.publishedAt
                // The configured day count is turned into seconds. For example, 7 days gives
                // 604800, so a record published 3 days ago (259200 s) shows the label.
                val limitTime = ConfigHelper.getContentsNewArrivalDate(BaseApp.instance.presenter.sharedPref) * 86400
                contentNewLabel.visibility = if (diffTime < limitTime) View.VISIBLE else View.GONE

                Glide.with(root.context)
                    .load(record.imageUrl)
                    .error(R.drawable.ic_no_image_placeholder)
                    .fitCenter()
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .into(contentImage)

                // The listener is replaced on each bind, so a reused row reports its current
                // position and record.
                itemView.setOnClickListener {
                    itemClickListener.onItemClick(position, itemView, record)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_content, parent, false)
        val itemBinding = LayoutItemContentBinding.bind(item)
        return ViewHolder(itemBinding)
    }
}
