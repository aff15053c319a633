/*
 * Opens the supplied DatePickerDialog on each click; the dialog's own listener handles the picked
 * date.
 */
package jp.co.draratro.swish.ui

import android.app.DatePickerDialog
import android.view.View

class ShowDatePickerClickListener(val datePickerDialog: DatePickerDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        this.datePickerDialog.show()
    }
}
