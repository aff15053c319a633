package jp.co.draratro.swish.ui.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.config.RepairQuestionPattern
import jp.co.draratro.swish.ui.contract.RepairQuestionContract

/**
 * Process repair data, according to repair question contracts
 */
class RepairQuestionPresenter : BasePresenter<RepairQuestionContract.View>() {

    /** Shows the configured question pattern with this code, or null when there is none. */
    fun showQuestion(code: String) {
        val patterns: List<RepairQuestionPattern>? = try {
            Gson().fromJson(BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_PATTERN"),
                object : TypeToken<List<RepairQuestionPattern>>() {}.type)
        } catch (e: Exception) {
            null
        }
        view.showQuestion(patterns?.firstOrNull { it.code == code })
    }

    /** The repair help page the question screens link to. */
    fun getRepairTroubleShootingHelp(): String = BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_HELP_LINK")
}
