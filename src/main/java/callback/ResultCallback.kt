package callback

import config.ClubConfig

interface ResultCallback {
	  /**
	   * The app's remote config; a forced refresh asks the config server again.
	   */
	  suspend fun onResult(forceRefresh: Boolean = false): Result<ClubConfig>
}
