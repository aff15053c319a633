package jp.co.draratro.swish.ui.adapter

/**
 * Declares no supertype and no members, so it has no page transform of its own.
 */
class BannerPageTransformer
