package app.repository

import app.util.getSupportedLanguages
import java.util.Locale
import javax.inject.Singleton

/**
 * Picks the language sent to the server: the device language when the app supports it, else
 * English.
 */
@Singleton
class LanguageSelector {

    fun getLanguage(): String {
        val language = Locale.getDefault().language
        return if (language in getSupportedLanguages()) language else "en"
    }
}
