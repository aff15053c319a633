/*
 * Renders a list of repair display models in a RecyclerView. Each row uses one of three layouts,
 * picked by which field of the item is set: a description block, a purchased-product card or a
 * support-product card. A plain disabled text row is the fallback. getItemViewType picks the type
 * and onCreateViewHolder inflates the matching binding. Each holder's bind reads only its own
 * field and returns early when that field is null. Both product cards turn their data into
 * label/value rows for a fresh RepairProductInfoAdapter and load the product image with Glide, and
 * the support card can pass its product to onClickInfoRegister.
 */
package jp.co.draratro.swish.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.ItemRepairDescBinding
import jp.co.draratro.swish.databinding.ItemRepairProductBinding
import jp.co.draratro.swish.databinding.ItemRepairSupportProductBinding
import jp.co.draratro.swish.databinding.ItemRepairTextBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProductDisplayModel
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.DateUtil

/**
 * onClickInfoRegister is optional; when it is left null, tapping the register button on a support
 * card does nothing.
 */
class RepairProductsAdapter(
    itemClickListener: OnItemClickListener<RepairProductDisplayModel>,
    val onClickInfoRegister: ((Product) -> Unit)? = null
) :
    BaseBindingAdapter<RepairProductDisplayModel>(itemClickListener) {

    /**
     * View type ids returned by getItemViewType; the value 0 is deliberately absent so it falls to
     * the text-row branch in onCreateViewHolder.
     */
    companion object {
        @ProductViewType private const val TYPE_DESC = 1
        @ProductViewType private const val TYPE_DATA = 2
        @ProductViewType private const val TYPE_SUPPORT_DATA = 3
    }

    /**
     * SOURCE retention means this annotation only guides lint checks on the constants and leaves
     * nothing at runtime.
     */
    @IntDef(value = [TYPE_DESC, TYPE_DATA, TYPE_SUPPORT_DATA])
    @Retention(AnnotationRetention.SOURCE)
    annotation class ProductViewType

    /**
     * The order of checks decides the layout when several fields are set: an item with both
     * supportData and desc renders as a support card, and one with desc and data renders as a
     * description block.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            dataList[position].supportData != null -> TYPE_SUPPORT_DATA
            dataList[position].desc != null -> TYPE_DESC
            dataList[position].data != null -> TYPE_DATA
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DESC -> DescViewHolder(
                ItemRepairDescBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TYPE_DATA -> DataViewHolder(
                ItemRepairProductBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TYPE_SUPPORT_DATA -> SupportDataViewHolder(
                ItemRepairSupportProductBinding.inflate(inflater, parent, false)
            )
            else -> ViewHolder(
                ItemRepairTextBinding.inflate(
                    inflater,
                    parent,
                    false
                ).root
            )
        }
    }

    /**
     * Fallback holder for items with no supportData, desc or data; it only disables the row and
     * shows no item content.
     */
    inner class ViewHolder(view: View) : BaseVH<RepairProductDisplayModel>(view) {
        override fun bind(position: Int, item: RepairProductDisplayModel) {
            view.isEnabled = false
        }
    }

    inner class DescViewHolder(private val binding: ItemRepairDescBinding) :
        BaseVH<RepairProductDisplayModel>(binding.root) {
        /**
         * Lines are rebuilt on every bind into descTextLayout, so a recycled holder never shows
         * lines from a previous item.
         */
        override fun bind(position: Int, item: RepairProductDisplayModel) {
            val desc = item.desc
            if (desc == null) {
                return
            }
            view.isEnabled = false
            // Without clearing first, each rebind of a recycled holder would append another copy
            // of the lines.
            binding.descTextLayout.removeAllViews()

            // Text without a newline goes into the single descText view as is; for "A\n・B" the
            // split gives two lines, so descText is hidden and each line becomes its own view.
            val texts: List<String> = desc.text.split("\n")
            if (texts.size == 1) {
                binding.descText.visibility = View.VISIBLE
                binding.descText.text = desc.text
            } else {
                binding.descText.visibility = View.GONE
                //Process text multi type
                for (text in texts) {
                    // A line containing the bullet becomes a horizontal pair: a bullet view and a
                    // value view.
                    if (text.contains("・")) {
                        val ll = LinearLayout(view.context)
                        ll.orientation = LinearLayout.HORIZONTAL
                        val tvDesc = TextView(view.context)
                        tvDesc.text = "・";
                        tvDesc.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.color_grey_dark
                            )
                        )
                        // Index 1 keeps only the text between the first bullet and the next one,
                        // so "x・y" shows "y" and "・b・c" shows "b"; a line that is just "・" gives
                        // an empty value.
                        val textValue = text.split("・")[1]
                        val tvValue = TextView(view.context)
                        tvValue.text = textValue
                        tvValue.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.color_grey_dark
                            )
                        )
                        ll.addView(tvDesc)
                        ll.addView(tvValue)
                        binding.descTextLayout.addView(ll)
                    } else {
                        val tvDesc = TextView(view.context)
                        tvDesc.text = text
                        tvDesc.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.color_grey_dark
                            )
                        )
                        binding.descTextLayout.addView(tvDesc)
                    }
                }
            }

            binding.descBtn.text = desc.buttonTitle
            // The button forwards the tap to the row view through performClick, so whatever click
            // handling is attached to the row runs instead of a separate listener.
            binding.descBtn.setOnClickListener { view.performClick() }
        }
    }

    inner class DataViewHolder(private val binding: ItemRepairProductBinding) :
        BaseVH<RepairProductDisplayModel>(binding.root) {
        override fun bind(position: Int, item: RepairProductDisplayModel) {
            // Only items carrying data are bound here; otherwise the holder is left untouched.
            val data = item.data ?: return

            view.isEnabled = true
            val context = view.context
            // A new inner adapter is created on each bind, so the info rows never carry over from
            // a previously bound item.
            val leftAdapter = RepairProductInfoAdapter()
            binding.rvInfoStore.adapter = leftAdapter
            val storeList = mutableListOf<RepairProductInfoItem>()

            // Name, order number and serial rows appear only when non-empty, while the
            // purchase-date row is always added, with a placeholder when the date is missing.
            if (!TextUtils.isEmpty(data.productName)) {
                storeList.add(
                    RepairProductInfoItem(
                        context.getString(R.string.product_name),
                        data.productName
                    )
                )
            }
            if (!TextUtils.isEmpty(data.orderNumber)) {
                storeList.add(
                    RepairProductInfoItem(
                        context.getString(R.string.order_no),
                        data.orderNumber
                    )
                )
            }

            // TextUtils.isEmpty is true for null, so the non-null assertion only runs on a present
            // value.
            if (!TextUtils.isEmpty(data.serialNumber)) {
                storeList.add(
                    RepairProductInfoItem(
                        context.getString(R.string.product_serial),
                        data.serialNumber!!
                    )
                )
            }

            if (!TextUtils.isEmpty(data.purchaseDate)) {
                // Converts a compact yyyyMMdd value into the Japanese year-month-day form with
                // unpadded month and day.
                val dateOfPurchase =
                    DateUtil.parseDate("yyyyMMdd", "yyyy年M月d日", data.purchaseDate)
                storeList.add(
                    RepairProductInfoItem(
                        context.getString(R.string.date_of_purchase),
                        dateOfPurchase
                    )
                )
            } else {
                storeList.add(
                    RepairProductInfoItem(
                        context.getString(R.string.date_of_purchase),
                        context.getString(R.string.empty_value)
                    )
                )
            }

            // Each warranty adds two rows, its name and its end date, with the end date shown as
            // stored and not reformatted; a null list adds nothing.
            data.warranties?.forEach {
                storeList.add(
                    RepairProductInfoItem(
                        context.getString(R.string.warranty_status),
                        it.name
                    )
                )
                storeList.add(
                    RepairProductInfoItem(
                        context.getString(R.string.warranty_end_date),
                        it.endDate
                    )
                )
            }

            leftAdapter.setItems(storeList)

            // The warranty hint settings are read from shared preferences through the app
            // presenter on every bind.
            val app = BaseApp.getInstance()
            val warrantyPeriodManagementService =
                ConfigHelper.getWarrantyPeriodManagementService(app.presenter.sharedPref)

            val unavailableWarrantyPeriodHint =
                warrantyPeriodManagementService.unavailableWarrantyPeriodHint
            // The warning shows only when the configured description is non-empty and the item
            // asks for it; otherwise it is hidden so a recycled view drops an old warning.
            if (unavailableWarrantyPeriodHint.description.isNotEmpty() && data.showWarrantyWarning) {
                binding.tvWarning.isVisible = true
                val warning = unavailableWarrantyPeriodHint.description
                val spannable = SpannableString(warning)

                // Finds the first text wrapped in Japanese corner brackets; range.first is the
                // opening bracket and range.last is the closing bracket, both inclusive.
                val matchResult = Regex("「([^「」]+)」").findAll(spannable).firstOrNull()
                matchResult?.let {
                    val start = it.range.first
                    val end = it.range.last

                    // 2. Chỉ tạo link và tô màu cho phần văn bản bên trong (nội dung ở giữa dấu ngoặc)
                    // Bắt đầu từ ký tự sau dấu ngoặc mở và kết thúc trước dấu ngoặc đóng
                    val linkStart = start + 1
                    // Span ends are exclusive, so using the closing bracket's index stops the link
                    // just before it; for "ab「cd」e" the brackets sit at 2 and 5, giving a span
                    // over 3 until 5, which is "cd".
                    val linkEnd = end

                    if (linkEnd > linkStart) {
                        spannable.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // With no link configured the span is still colored but tapping it
                                // does nothing.
                                if (unavailableWarrantyPeriodHint.link.isEmpty()) {
                                    return
                                }
                                CustomTabUtil.launchCustomTab(
                                    widget.context,
                                    unavailableWarrantyPeriodHint.link
                                )
                            }

                            // Overriding without calling super sets only the orange color, so the
                            // default link underline is not applied.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color =
                                    ContextCompat.getColor(context, R.color.color_orange_link)
                            }
                        }, linkStart, linkEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }

                // 4. Gán vào TextView và bật tính năng MovementMethod để link có thể click được
                binding.tvWarning.text = spannable
                // ClickableSpan taps are only delivered when the TextView has a
                // LinkMovementMethod.
                binding.tvWarning.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.tvWarning.isGone = true
            }

            // A failed or missing image URL falls back to the placeholder drawable.
            Glide.with(view.context)
                .load(data.imageUrl)
                .error(R.drawable.ic_no_image_placeholder)
                .into(binding.productsImage)
        }
    }

    inner class SupportDataViewHolder(private val binding: ItemRepairSupportProductBinding) :
        BaseVH<RepairProductDisplayModel>(binding.root) {
        override fun bind(position: Int, item: RepairProductDisplayModel) {
            // Support cards always list product name, serial, purchase store and purchase date,
            // using the empty-value string where data is missing.
            val data = item.supportData ?: return

            val context = view.context

            val leftAdapter = RepairProductInfoAdapter()
            binding.rvInfo.adapter = leftAdapter
            val strinItems = mutableListOf<RepairProductInfoItem>()
            strinItems.add(
                RepairProductInfoItem(
                    context.getString(R.string.product_name),
                    data.openFormName
                )
            )

            // Both branches give a non-null string, since getString never returns null, so the
            // later assertion holds.
            val serialNumber = if (!TextUtils.isEmpty(data.serialNumber))
                data.serialNumber else context.getString(R.string.empty_value)
            strinItems.add(
                RepairProductInfoItem(
                    context.getString(R.string.product_serial),
                    serialNumber!!
                )
            )

            val purchaseStore = if (!TextUtils.isEmpty(data.purchaseStore)) {
                // The pattern \R+ collapses every run of line breaks into one space, so "A\r\n\nB"
                // becomes "A B" in the single-line row.
                data.purchaseStore.replace("\\R+".toRegex(), " ")
            } else {
                context.getString(R.string.empty_value)
            }

            strinItems.add(
                RepairProductInfoItem(
                    context.getString(R.string.date_of_purchase_store),
                    purchaseStore
                )
            )

            // Support data uses yyyy-MM-dd dates, unlike the yyyyMMdd purchase date on regular
            // cards; the warranty rows are considered only when a purchase date exists.
            if (!data.purchaseDate.isNullOrBlank()) {
                val dateOfPurchase =
                    DateUtil.parseDate("yyyy-MM-dd", "yyyy年M月d日", data.purchaseDate!!)
                strinItems.add(
                    RepairProductInfoItem(
                        context.getString(R.string.date_of_purchase),
                        dateOfPurchase
                    )
                )

                // An unparseable end date becomes null, which skips the warranty rows instead of
                // throwing.
                val warrantyDate = data.warrantyEndDate?.let {
                    try {
                        SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(it)
                    } catch (_: Exception) {
                        null
                    }
                }

                // Warranty rows appear only when the end date is still after the current time and
                // support info is registered.
                if (warrantyDate != null && warrantyDate.time > System.currentTimeMillis() &&
                    data.supportInfoRegistered
                ) {
                    strinItems.add(
                        RepairProductInfoItem(
                            context.getString(R.string.warranty_status),
                            context.getString(R.string.info_registered)
                        )
                    )

                    val endDateStr =
                        DateUtil.parseDate("yyyy-MM-dd", "yyyy年M月d日", data.warrantyEndDate!!)

                    strinItems.add(
                        RepairProductInfoItem(
                            context.getString(R.string.warranty_end_date),
                            endDateStr
                        )
                    )
                }
            } else {
                strinItems.add(
                    RepairProductInfoItem(
                        context.getString(R.string.date_of_purchase),
                        context.getString(R.string.empty_value)
                    )
                )
            }

            leftAdapter.setItems(strinItems)

            // Products bought in store never show the register button; for others the click
            // listener is attached and the button shows only while isHavePurchaseInfor is false.
            if (data.store_purchased) {
                binding.registerInfor.isVisible = false
            } else {
                // Show the button only while no purchase info is registered
                binding.registerInfor.isVisible = !data.isHavePurchaseInfor

                binding.registerInfor.setOnClickListener {
                    onClickInfoRegister?.invoke(data)
                }
            }

            Glide.with(view.context)
                .load(data.imageUrl)
                .error(R.drawable.ic_no_image_placeholder)
                .into(binding.productsImage)
        }
    }
}
