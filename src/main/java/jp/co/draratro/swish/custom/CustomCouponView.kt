/*
 * Shows one coupon in a card inflated from a layout, as either an amount coupon or a discount
 * coupon. The constructor inflates and binds the layout once, and then one of the two setters
 * writes the title, the count, the expiry date and the optional lines into the bound views. The
 * remarks and minimum-purchase lines are only ever switched to visible, so they show only when the
 * coupon supplies them.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import java.text.NumberFormat
import java.util.Locale

import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.CustomCouponBinding
import jp.co.draratro.swish.model.mysony.AmountCoupon
import jp.co.draratro.swish.model.mysony.DiscountCoupon
import jp.co.draratro.swish.util.DateUtil

class CustomCouponView : FrameLayout {
    lateinit var binding: CustomCouponBinding

    constructor(context: Context) : super(context, null, 0) {
        val inflateView = View.inflate(context, R.layout.custom_coupon, null)
        binding = CustomCouponBinding.bind(inflateView)

        addView(inflateView)
    }

    fun setAmountCoupon(coupon: AmountCoupon) {
        // Amount coupons have no rate, so the discount view is made INVISIBLE, which keeps its
        // space in the layout rather than collapsing it as GONE would.
        binding.customCouponDiscount.visibility = View.INVISIBLE
        binding.customCouponTitle.text = coupon.name
        // The remaining amount is grouped with Japanese number formatting, so 12345 becomes
        // "12,345" before it is inserted into the coupon_amount string.
        binding.customCouponCount.text = context.getString(
            R.string.coupon_amount,
            NumberFormat.getNumberInstance(Locale.JAPAN).format(coupon.remainAmount)
        )
        // The coupon's end timestamp is passed to DateUtil.parseDate with an input pattern and a
        // Japanese year-month-day output pattern, and the result fills the coupon_date string.
        binding.customCouponDate.text = context.getString(
            R.string.coupon_date,
            DateUtil.parseDate(
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy年M月d日",
                coupon.to
            )
        )
        if (!coupon.remarks.isNullOrEmpty()) {
            binding.customCouponRemarks.text = coupon.remarks
            binding.customCouponRemarks.visibility = View.VISIBLE
        }
        // A minimum purchase of zero or below means there is no threshold, and the line keeps its
        // layout visibility.
        if (coupon.leastBuyAmount > 0) {
            binding.customCouponLeastAmount.text = context.getString(
                R.string.coupon_above_amount,
                NumberFormat.getNumberInstance(Locale.JAPAN).format(coupon.leastBuyAmount)
            )
            binding.customCouponLeastAmount.visibility = View.VISIBLE
        }
    }

    /**
     * Discount coupons show a rate and a count of remaining coupons instead of an amount, and this
     * setter does not change the discount view's visibility.
     */
    fun setDiscountCoupon(coupon: DiscountCoupon) {
        binding.customCouponTitle.text = coupon.name
        binding.customCouponDiscount.text =
            context.getString(R.string.coupon_discount, coupon.discountRate)
        binding.customCouponCount.text =
            context.getString(R.string.coupon_count, coupon.remainCoupon)
        binding.customCouponDate.text = context.getString(
            R.string.coupon_date,
            DateUtil.parseDate(
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy年M月d日",
                coupon.to
            )
        )
        if (!coupon.remarks.isNullOrEmpty()) {
            binding.customCouponRemarks.text = coupon.remarks
            binding.customCouponRemarks.visibility = View.VISIBLE
        }
    }
}
