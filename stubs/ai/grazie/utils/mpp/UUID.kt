// Stand-in for the platform's id type.
package ai.grazie.utils.mpp

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class UUID(val text: String)
