/*
 * One callback that shows a repair question pattern, which may be null.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.config.RepairQuestionPattern

interface RepairQuestionContract {
    interface View {
        fun showQuestion(pattern: RepairQuestionPattern?)
    }
}
