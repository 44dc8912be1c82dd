/*
 * Maps each product to its flow object, built from the product and the path segment its routes go
 * under, for example DESKTOP to desktop.
 */
package ai.grazie.auth.product.model.api.products

import ai.grazie.auth.product.model.Product
import ai.grazie.auth.product.model.api.auth.AuthFlow
import ai.grazie.auth.product.model.api.auth.ElectronProductAuth
import ai.grazie.auth.product.model.api.auth.ExtensionProductAuth

/**
 * Each product's flow, with the path its routes stand under.
 */
object ProductsAuthFlow {
    private val flows = mapOf(
        Product.DESKTOP to ElectronProductAuth(Product.DESKTOP, "desktop"),
        Product.BROWSER_EXTENSION to ExtensionProductAuth(Product.BROWSER_EXTENSION, "extension"),
    )

    /**
     * getValue throws NoSuchElementException for a product that is not in the map.
     */
    operator fun get(product: Product): AuthFlow = flows.getValue(product)
}
