/*
 * Translates keys from the saved translation map, falling back to Android string resources of the
 * same name and finally to the key itself.
 */
package language

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val languageFileService: LanguageFileStore
) {

    /**
     * Read once when the singleton is created; later saves show only after reload.
     */
    private var translations: Map<String, String>? = languageFileService.load()

    fun translate(key: String): String {
        val result = translations?.get(key)

        return when {
            result == null -> {
                getStringResourceByName(key)
            }

            // An empty translation shows the raw key; other translations lose every backslash, so
            // Don\'t becomes Don't.
            result.isEmpty() -> key
            else -> result.replace("\\", "")
        }
    }

    fun reload() {
        translations = languageFileService.load()
    }

    private fun getStringResourceByName(name: String): String {
        val packageName = context.packageName
        val resId = context.resources.getIdentifier(name, "string", packageName)
        return if (resId == 0) {
            name
        } else {
            context.getString(resId)
        }
    }
}
