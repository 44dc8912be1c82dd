package ai.grazie.auth.model.feedback

import kotlinx.serialization.Serializable

/**
 * Feedback a user gives on a correction; UserFeedbackSerializerInitializer is its serializer.
 */
sealed class UserFeedback

/**
 * The text was flagged by ruleId though it holds no error.
 */
@Serializable
data class CorrectionFalsePositive(val text: String, val ruleId: String) : UserFeedback()

/**
 * The error in text was real, but the suggestion that ruleId offered for it was wrong.
 */
@Serializable
data class CorrectionSuggestionIncorrect(val text: String, val ruleId: String, val suggestion: String) : UserFeedback()
