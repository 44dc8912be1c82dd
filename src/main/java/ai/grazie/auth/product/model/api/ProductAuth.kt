package ai.grazie.auth.product.model.api

import ai.grazie.auth.product.model.api.auth.AuthFlowWithProduct
import ai.grazie.model.cloud.API

/**
 * A product's own flow through the service's routes.
 */
interface ProductAuth : AuthFlowWithProduct {
    /**
     * A flow that starts at login and returns to success once the user is signed in.
     */
    interface WithSuccess : ProductAuth {
        val login: API
        val success: API
    }
}
