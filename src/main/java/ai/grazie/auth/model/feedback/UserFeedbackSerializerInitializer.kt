/*
 * Builds a polymorphic serializer for the sealed UserFeedback type from its two subclasses and
 * their generated serializers, and returns it typed as KSerializer<Any>.
 */
package ai.grazie.auth.model.feedback

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Each invoke call constructs a new serializer rather than caching one.
 */
private object UserFeedbackSerializerInitializer : () -> KSerializer<Any> {
    /**
     * The class and serializer arrays are paired by index, so both must list subclasses in the
     * same order.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer(
        "ai.grazie.auth.model.feedback.UserFeedback",
        UserFeedback::class,
        arrayOf(
            CorrectionFalsePositive::class,
            CorrectionSuggestionIncorrect::class,
        ),
        arrayOf(
            CorrectionFalsePositive.serializer(),
            CorrectionSuggestionIncorrect.serializer(),
        ),
    ) as KSerializer<Any>
}
