package ai.grazie.auth.product.model

/**
 * A product that signs its users in through the service.
 */
enum class Product {
    /** An Electron desktop app. */
    DESKTOP,

    /** A browser extension. */
    BROWSER_EXTENSION,
}
