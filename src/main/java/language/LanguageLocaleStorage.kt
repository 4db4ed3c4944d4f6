/*
 * Singleton in-memory holder of the current language key, null until stored.
 */
package language

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageLocaleStorage @Inject constructor() {

    var language: String? = null
}
