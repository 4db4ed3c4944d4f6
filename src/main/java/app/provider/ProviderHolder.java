/*
 * Declares one method that supplies a PlaybackController on request.
 */
package app.provider;

import app.player.PlaybackController;

public interface ProviderHolder {
     PlaybackController provide();
}
