/*
 * Generic RecyclerView adapter base that keeps its items in one ArrayList. Each mutator triggers a
 * full notifyDataSetChanged refresh, and binding hands each item to BaseViewHolder.bind and to an
 * optional click callback.
 */
package jp.co.draratro.swish.ui.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(val itemClickListener: OnItemClickListener<T>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: ArrayList<T>

    init {
        setHasStableIds(true)
        dataList = ArrayList()
    }

    fun addItems(list: List<T>) {
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun setItems(list: List<T>) {
        // The list must really be an ArrayList, or the cast throws; it is kept by reference, so
        // later addItems or clear calls also change the caller's list.
        dataList = list as ArrayList<T>
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = dataList[position]

    override fun getItemCount(): Int = dataList.size

    override fun getItemId(position: Int): Long = position.toLong()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<T>).let {
            getItem(position)?.let { item ->
                it.bind(item)

                it.itemView.setOnClickListener { _ ->
                    itemClickListener?.onItemClick(position, it.itemView, item)
                }
            }
        }
    }
}
