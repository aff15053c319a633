/*
 * Writes the picked date into the purchase date field as year年month月day日. DatePicker months are
 * zero-based, so adding one turns March (2) into 3.
 */
package jp.co.draratro.swish.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText
import jp.co.draratro.swish.R

class PurchaseDateSetListener(val activity: PurchasedInformationRegisterActivity) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val textView = this.activity.findViewById<EditText>(R.id.edit_text_purchase_date)
        textView.setText(String.format("%d年%d月%d日", year, month + 1, dayOfMonth))
    }
}
