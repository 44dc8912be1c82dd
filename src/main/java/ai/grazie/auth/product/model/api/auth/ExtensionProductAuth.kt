/*
 * Gives a product login and login-success routes built from its path segment through
 * APIUtils.absolute.
 */
package ai.grazie.auth.product.model.api.auth

import ai.grazie.auth.product.model.Product
import ai.grazie.auth.product.model.api.ProductAuth
import ai.grazie.model.cloud.utils.APIUtils

/**
 * For example, path "x" yields "/auth/x/login" before APIUtils.absolute.
 */
class ExtensionProductAuth(override val product: Product, val path: String) : ProductAuth.WithSuccess {
    override val login = APIUtils.absolute("/auth/$path/login")
    override val success = APIUtils.absolute("/auth/$path/login/success")
}
