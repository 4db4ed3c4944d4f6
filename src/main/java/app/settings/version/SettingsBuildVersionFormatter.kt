/*
 * Formats the build version line as label, version and number in brackets, so "1.2" and 45 give
 * "<label> 1.2 (45)"; nulls print as "null".
 */
package app.settings.version

import app.source.LanguageUseCase
import javax.inject.Inject

class SettingsBuildVersionFormatter @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {
    fun format(
        versionName: String?,
        buildNumber: Long?,
    ): String =
        "${getStringForKey.getString("settings_build_version")} $versionName ($buildNumber)"
}
