/*
 * Describes a track by its name and a boxed Long duration.
 */
package app.model;

public interface Track {
    String getName();
    Long getDuration();
}
