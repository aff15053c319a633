/*
 * Lists Link items as settings rows. Each row's display goes to the row view's setLinkItem with
 * false as the second argument, and the base adapter is given a null listener.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.FragmentMySonySettingRowBinding
import jp.co.draratro.swish.model.config.Link

class MySonySettingListAdapter : BaseBindingAdapter<Link>(null) {

    /**
     * Views are inflated unattached, because RecyclerView adds them to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_my_sony_setting_row, parent, false)
        val bindItem = FragmentMySonySettingRowBinding.bind(rowItem)
        return ViewHolder(bindItem)
    }

    inner class ViewHolder(val binding: FragmentMySonySettingRowBinding) : BaseVH<Link>(binding.root) {
        override fun bind(position: Int, item: Link) {
            // The position is ignored, so the displayed row depends only on the Link.
            binding.rowMySonySetting.setLinkItem(item, false)
        }
    }
}
