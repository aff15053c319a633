/*
 * Supplies SmartRefreshLayout's default refresh initializer, keeping the interface's own default
 * behaviour.
 */
package jp.co.draratro.swish

import jp.co.draratro.swish.custom.smartrefreshlayout.listener.DefaultRefreshInitializer

open class BaseAppRefreshInitializer : DefaultRefreshInitializer
