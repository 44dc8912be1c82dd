package ai.grazie.auth.user.client.api

import ai.grazie.auth.model.feedback.CorrectionFalsePositive
import ai.grazie.auth.model.feedback.CorrectionSuggestionIncorrect
import ai.grazie.auth.user.api.FeedbackAPI
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.cloud.SuspendableCloudClient
import ai.grazie.client.common.extensions.sendAndGet
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.model.cloud.AuthType
import ai.grazie.utils.json.JSON

@Deprecated("GRZ-3199 to be removed after browser extensions update")
public class FeedbackClient(
    serverUrl: String,
    authType: AuthType,
    httpClient: SuspendableHTTPClient,
) : SuspendableCloudClient(serverUrl, authType, httpClient, authVersions = emptyArray()) {
    /**
     * Posts the feedback to the server and returns its isOk.
     */
    public suspend fun send(feedback: CorrectionFalsePositive): Boolean {
        // Sent with default request options and the client's own json serializer.
        val response = httpClient.sendAndGet(
            url = url(FeedbackAPI.Correction.FalsePositive.Create),
            content = FeedbackAPI.Correction.FalsePositive.Create.Request(feedback),
            options = RequestOptions(),
            json = json,
        )

        // A response without a body throws on the non-null assertion instead of returning false;
        // only the parsed response's isOk decides the result.
        return JSON.parse<FeedbackAPI.Correction.FalsePositive.Create.Response>(response.content!!).isOk
    }

    /**
     * Posts the feedback as the false-positive one is posted.
     */
    public suspend fun send(feedback: CorrectionSuggestionIncorrect): Boolean {
        val response = httpClient.sendAndGet(
            url = url(FeedbackAPI.Correction.SuggestionIncorrect.Create),
            content = FeedbackAPI.Correction.SuggestionIncorrect.Create.Request(feedback),
            options = RequestOptions(),
            json = json,
        )
        return JSON.parse<FeedbackAPI.Correction.SuggestionIncorrect.Create.Response>(response.content!!).isOk
    }
}
