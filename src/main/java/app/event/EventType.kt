/*
 * Event categories, each carrying a lowercase string key.
 */
package app.event

enum class EventType(val key: String) {
    AJAX_1("ajax_1"),
    PARKING("parking"),
    HOSPITALITY("hospitality"),
    TOUR("tour"),
    OTHER("other"),
}
