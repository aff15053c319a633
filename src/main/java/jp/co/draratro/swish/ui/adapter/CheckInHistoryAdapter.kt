/*
 * Lists past check-ins, one row per CheckInInfor, each showing the store name and the check-in
 * time. There is a single view type, so every row uses row_check_in_history and the same
 * ViewHolder.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.CheckInInfor
import jp.co.draratro.swish.util.DateUtil

class CheckInHistoryAdapter(itemClickListener: OnItemClickListener<CheckInInfor>)
    : BaseAdapter<CheckInInfor>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater
                .from(parent.context).inflate(R.layout.row_check_in_history, parent, false))
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        val date = itemView.requireViewById<TextView>(R.id.check_in_date)
        val title = itemView.requireViewById<TextView>(R.id.check_in_store_name)

        override fun bind(data: Any) {
            // This line smart-casts data for the lines below, and throws ClassCastException for
            // any other type.
            data as CheckInInfor

            title.text = data.store_name
            // The stored yyyy-MM-dd'T'HH:mm:ss time is shown as yyyy/MM/dd, then a full-width
            // space, then HH:mm.
            date.text = DateUtil.parseDate("yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd\u3000HH:mm", data.created_at)
        }
    }
}
