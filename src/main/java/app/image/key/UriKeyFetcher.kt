/*
 * Builds a string key for a Uri: resource URIs also carry a configuration key, and all other URIs
 * key on their full text alone.
 */
package app.image.key

import android.net.Uri
import imaging.ConfigurationUtils
import request.FetchContext

class UriKeyFetcher : KeyFetcher<Uri> {
	override fun getKey(data: Uri, options: FetchContext): String {
		if (data.scheme == "android.resource") {
			// Resource URIs also key on the current configuration.
			return buildString(128) {
				append(data.toString())
				append('-')
				append(ConfigurationUtils.configurationKey(options.context.resources.configuration))
			}
		} else {
			// Other schemes do not depend on configuration, so their string form alone is enough.
			return data.toString()
		}
	}
}
