// Stand-in for the platform's user attributes.
package ai.grazie.utils.attributes

import kotlinx.serialization.Serializable

@Serializable
data class Attributes(val values: Map<Key, String> = emptyMap()) {
    @Serializable
    @JvmInline
    value class Key(val name: String)
}
