package app.content.block

/**
 * The aspect ratios an image carousel can have in the CMS.
 */
enum class ImageResolution { RESOLUTION_16_9, RESOLUTION_3_2 }
