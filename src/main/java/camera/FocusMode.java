/*
 * Enumerates three camera focus modes: auto, continuous for video, and continuous for pictures.
 */
package camera;

public enum FocusMode {
    AUTO_FOCUS,
    CONTINUOUS_VIDEO_FOCUS,
    CONTINUOUS_PICTURE_FOCUS
}
