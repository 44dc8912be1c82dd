// Stand-in for the platform's user state.
package ai.grazie.model.auth

import ai.grazie.utils.mpp.UUID
import kotlinx.serialization.Serializable

@Serializable
data class GrazieUserState(val uid: UUID)
