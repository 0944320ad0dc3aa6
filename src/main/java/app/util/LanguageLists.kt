package app.util

/**
 * The defaults are a subset of the supported languages, in a different order.
 */
private val languages: List<String> = listOf("fr", "es", "en")

/**
 * List of the supported languages
 */
private val supportedLanguages: List<String> = listOf("en", "fr", "es", "de", "it")


/**
 * Returns the list of default languages
 */
fun getDefaultLanguages(): List<String> {
    return languages
}

fun getSupportedLanguages(): List<String> {
    return supportedLanguages
}
