/*
 * Single callback that hands a notice screen the Notice it should display.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.Notice

interface NoticeViewContract {
    interface View {
        fun showNotice(notice: Notice)
    }
}
