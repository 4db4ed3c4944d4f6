package app.content.block

/**
 * The CMS's button colours (ButtonBlockColorsMapper: "Red", anything else grey).
 */
enum class ButtonColor { RED, GREY }
