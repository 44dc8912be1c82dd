package ai.grazie.auth.model.utils

/**
 * The service's URLs, all under serverUrl.
 */
public class AuthURLFacade(public val serverUrl: String)
