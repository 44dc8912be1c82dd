package ai.grazie.auth.product.model.api.auth

import ai.grazie.auth.product.model.Product

/**
 * How a client signs a user in.
 */
interface AuthFlow

/**
 * A flow that belongs to one product.
 */
interface AuthFlowWithProduct : AuthFlow {
    val product: Product
}
