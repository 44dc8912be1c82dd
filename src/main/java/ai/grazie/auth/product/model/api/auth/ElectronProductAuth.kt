/*
 * Builds a product's login and login-success routes from its path segment, passing each through
 * APIUtils.absolute.
 */
package ai.grazie.auth.product.model.api.auth

import ai.grazie.auth.product.model.Product
import ai.grazie.auth.product.model.api.ProductAuth
import ai.grazie.model.cloud.utils.APIUtils

class ElectronProductAuth(override val product: Product, val path: String) : ProductAuth.WithSuccess {
    override val login = APIUtils.absolute("/auth/$path/login")
    /**
     * Success is the login route plus "/success".
     */
    override val success = APIUtils.absolute("/auth/$path/login/success")
}
