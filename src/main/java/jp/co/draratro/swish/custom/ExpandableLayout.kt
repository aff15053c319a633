package jp.co.draratro.swish.custom

import android.content.Context
import android.util.AttributeSet

/**
 * The app's expandable layout, usable from layouts: starts collapsed; isExpanded/setExpanded come
 * from the base class.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    net.cachapa.expandablelayout.ExpandableLayout(context, attrs)
