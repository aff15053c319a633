/*
 * Folds one Link's hash into a running hash for LinkUrl.hashCode.
 */
package jp.co.draratro.swish.model.config

internal fun Int.hashCombine(link: Link, prime: Int): Int {
    return (this + link.hashCode()) * prime
}
