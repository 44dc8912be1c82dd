/*
 * Serializable holder pairing a GrazieUserState with a token string.
 */
package ai.grazie.auth.user.client.api

import ai.grazie.model.auth.GrazieUserState
import kotlinx.serialization.Serializable

@Serializable
public data class AuthJBAInfo(
    public val userState: GrazieUserState,
    public val token: String,
)
