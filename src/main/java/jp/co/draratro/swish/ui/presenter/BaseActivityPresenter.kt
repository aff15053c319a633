/*
 * Presenter with an untyped view that only holds a TreasureDataHelper for its activities.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.treasuredata.TreasureDataHelper

class BaseActivityPresenter constructor(val treasureDataHelper: TreasureDataHelper) :
    BasePresenter<Any>()
