package jp.co.draratro.swish.ui.fragment.home

import jp.co.draratro.swish.model.products.Product

/**
 * Maps a product to its open form name.
 */
internal val productOpenFormName: (Product) -> CharSequence = { product -> product.openFormName }
