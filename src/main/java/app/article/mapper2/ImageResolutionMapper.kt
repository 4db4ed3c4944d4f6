/*
 * Turns a resolution label into an ImageResolution by exact match; any other label, such as "4:3
 * Resolution", falls back to 16:9.
 */
package app.article.mapper2

import app.content.block.ImageResolution
import javax.inject.Inject

class ImageResolutionMapper @Inject constructor() {

    fun mapResolution(resolution: String): ImageResolution {
        return when(resolution) {
            "16:9 Resolution" -> ImageResolution.RESOLUTION_16_9
            "3:2 Resolution" -> ImageResolution.RESOLUTION_3_2
            else -> ImageResolution.RESOLUTION_16_9
        }
    }
}
