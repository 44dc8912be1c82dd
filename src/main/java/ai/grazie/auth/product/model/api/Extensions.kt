/*
 * Adds two lookups: a product's auth flow, taken from ProductsAuthFlow, and an auth flow's splash
 * API.
 */
package ai.grazie.auth.product.model.api

import ai.grazie.auth.product.model.Product
import ai.grazie.auth.product.model.api.auth.AuthFlow
import ai.grazie.auth.product.model.api.auth.AuthFlowWithProduct
import ai.grazie.auth.product.model.api.products.ProductsAuthFlow
import ai.grazie.model.cloud.API

val Product.auth: AuthFlow get() = ProductsAuthFlow[this]

/**
 * Only AuthFlowWithProduct flows get a splash, looked up by their product; any other flow gives
 * null.
 */
val AuthFlow.splash: API? get() = if (this is AuthFlowWithProduct) ProductSplashes[product] else null
