package ai.grazie.auth.product.model.api

import ai.grazie.auth.product.model.Product
import ai.grazie.model.cloud.API
import ai.grazie.model.cloud.utils.APIUtils

/**
 * The splash route that a product shows while its user signs in; only the desktop app has one.
 */
object ProductSplashes {
    private val splashes = mapOf(Product.DESKTOP to APIUtils.absolute("/auth/desktop/splash"))

    operator fun get(product: Product): API? = splashes[product]
}
