package jp.co.draratro.swish.ui.adapter

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses create BaseVH holders. With a null listener, no click handler is set on rows.
 */
abstract class BaseBindingAdapter<T>(private val itemClickListener: OnItemClickListener<T>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // This must run before an observer is registered, because RecyclerView rejects the change
        // after that. Positions are not stable per item, so stable ids stay off.
        setHasStableIds(false)
    }
    var dataList: ArrayList<T> = arrayListOf()

    fun addItem(data: Parcelable) {
        // The new item goes at the top, so only one insertion at index 0 is notified.
        dataList.add(0, data as T)
        notifyItemRangeInserted(0, 1)
    }

    fun addItems(data: List<T>) {
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun setItems(data: List<T>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        dataList = ArrayList(data)
        notifyDataSetChanged()
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderVH: BaseVH<T> = holder as BaseVH<T>
        // A null entry is skipped and the holder keeps whatever it showed before.
        val obj: T = dataList[position] ?: return

        holderVH.bind(position, obj)

        if (itemClickListener != null) {
            // The position is read at click time.
            holderVH.itemView.setOnClickListener {
                val pos = holderVH.adapterPosition
                if (pos != RecyclerView.NO_POSITION) itemClickListener.onItemClick(pos, holderVH.itemView, obj)
            }
        }

    }

}
