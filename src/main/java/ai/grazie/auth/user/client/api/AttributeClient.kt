/*
 * Calls a remote attribute service over HTTP to store, read and delete attributes. Each method
 * wraps its argument in an endpoint request, encodes it with the injected json, sends it to that
 * endpoint's URL with that endpoint's timeout inside withAnnotationsLog, then decodes the body
 * with JSON.Default and returns one field. The methods share only the constructor's settings and
 * need no call order.
 */
package ai.grazie.auth.user.client.api

import ai.grazie.auth.model.api.AttributeAPI
import ai.grazie.client.attribute.SuspendableAttributeAPIClient
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.cloud.SuspendableCloudClient
import ai.grazie.client.common.cloud.withTimeout
import ai.grazie.client.common.logging.withAnnotationsLog
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.model.cloud.AuthType
import ai.grazie.utils.attributes.Attributes
import ai.grazie.utils.json.JSON
import kotlinx.serialization.serializer

/**
 * The parameters go unchanged to SuspendableCloudClient, which provides the httpClient, json and
 * url used below.
 */
public class AttributeClient(
    serverUrl: String,
    authType: AuthType,
    httpClient: SuspendableHTTPClient,
    json: JSON
) : SuspendableCloudClient(serverUrl, authType, httpClient, json), SuspendableAttributeAPIClient {
    public override suspend fun store(attrs: Attributes): Set<Attributes.Key> {
        val response = withAnnotationsLog {
            httpClient.send(url(AttributeAPI.Store), json.bytes(serializer<AttributeAPI.Store.Request>(), AttributeAPI.Store.Request(attrs)), RequestOptions().withTimeout(AttributeAPI.Store))
        }
        // A response with null content throws NullPointerException here rather than returning an
        // empty set.
        return JSON.Default.parse(serializer<AttributeAPI.Store.Response>(), response.content!!).keys
    }

    public override suspend fun get(keys: Set<Attributes.Key>): Attributes {
        val response = withAnnotationsLog {
            httpClient.send(url(AttributeAPI.Get), json.bytes(serializer<AttributeAPI.Get.Request>(), AttributeAPI.Get.Request(keys)), RequestOptions().withTimeout(AttributeAPI.Get))
        }
        // Only the attributes field of the response is returned.
        return JSON.Default.parse(serializer<AttributeAPI.Get.Response>(), response.content!!).attributes
    }

    public override suspend fun delete(keys: Set<Attributes.Key>): Set<Attributes.Key> {
        val response = withAnnotationsLog {
            httpClient.send(url(AttributeAPI.Delete), json.bytes(serializer<AttributeAPI.Delete.Request>(), AttributeAPI.Delete.Request(keys)), RequestOptions().withTimeout(AttributeAPI.Delete))
        }
        // Delete follows the same encode, send and parse steps, returning the response's key set.
        return JSON.Default.parse(serializer<AttributeAPI.Delete.Response>(), response.content!!).keys
    }
}
