// Stand-in for the platform's attribute client interface.
package ai.grazie.client.attribute

import ai.grazie.utils.attributes.Attributes

interface SuspendableAttributeAPIClient {
    suspend fun store(attrs: Attributes): Set<Attributes.Key>
    suspend fun get(keys: Set<Attributes.Key>): Attributes
    suspend fun delete(keys: Set<Attributes.Key>): Set<Attributes.Key>
}
