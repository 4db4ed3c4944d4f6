/*
 * Fluent builder that sets a model's identifier and display; each setter returns the builder.
 */
package app.player.view;

import display.PlayerDisplay;

public interface PlayerModelBuilder {
    PlayerModelBuilder setIdentifier(CharSequence identifier);
    PlayerModelBuilder setDisplay(PlayerDisplay display);
}
