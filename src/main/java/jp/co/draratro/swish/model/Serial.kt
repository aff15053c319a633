package jp.co.draratro.swish.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parcelable the product register screen hands back under EXTRA_ITEM_CD, written from its
 * callers: they read it back only to see whether one came.
 */
@Parcelize
class Serial : Parcelable
