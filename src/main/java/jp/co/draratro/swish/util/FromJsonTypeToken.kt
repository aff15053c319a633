package jp.co.draratro.swish.util

import com.google.gson.reflect.TypeToken

/**
 * The type argument is Any, so Gson parses JSON into maps, lists and primitives.
 */
class FromJsonTypeToken : TypeToken<Any>()
