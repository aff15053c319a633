/*
 * Shows notices from a paged list and uses DiffUtil to update only the rows that changed.
 * onBindViewHolder gets each item, binds it through the nested ViewHolder and sets its click
 * listener. The ViewHolder formats the date and picks either the body text or the title.
 */
package jp.co.draratro.swish.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.ItemNoticeRowBinding
import jp.co.draratro.swish.model.Notice

class NoticeListAdapter(val itemClickListener: OnItemClickListener<Notice>) :
    PagedListAdapter<Notice, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Identity is decided by id and content by equals. A notice whose fields changed is
         * therefore redrawn in place rather than removed and reinserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Notice>() {
            override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This unchecked cast matches at runtime because onCreateViewHolder only creates
        // ViewHolder, whose bind accepts Any.
        val vh = holder as BaseVH<Notice>
        // getItem can return null for a paged slot that has not loaded yet. In that case both
        // binding and the listener are skipped.
        getItem(position)?.let { item ->
            vh.bind(position, item)
            vh.itemView.setOnClickListener {
                itemClickListener.onItemClick(position, vh.itemView, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item =
            LayoutInflater.from(parent.context).inflate(R.layout.item_notice_row, parent, false)
        val itemBinding = ItemNoticeRowBinding.bind(item)
        return ViewHolder(itemBinding)
    }

    class ViewHolder(val binding: ItemNoticeRowBinding) : BaseVH<Any>(binding.root) {
        override fun bind(position: Int, item: Any) {
            val notice = item as Notice
            binding.apply {
                // notice.date is passed to Date, which reads it as epoch milliseconds.
                rowNoticeDate.text = SimpleDateFormat(
                    "yyyy年M月d日",
                    Locale.JAPAN
                ).format(Date(notice.date))
                // The body text is preferred, and a null or empty text falls back to the title.
                rowNoticeTitle.text =
                    if (TextUtils.isEmpty(notice.text)) notice.title else notice.text
            }
        }
    }
}
