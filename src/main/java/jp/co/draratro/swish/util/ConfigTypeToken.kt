package jp.co.draratro.swish.util

import com.google.gson.reflect.TypeToken

/**
 * Typed as Any, so Gson yields maps, lists and primitives, not Config.
 */
class ConfigTypeToken : TypeToken<Any>()
