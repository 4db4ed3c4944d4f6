/*
 * Resolves an image entity to an ImageSource for phone or tablet, in a nullable and a required
 * form that share the same crop selection.
 */
package app.article.mapper

import app.image.ImageSource
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.ArticleApiResponseItemEntity
import com.valraro.ajax.data.article.model.UmbracoImageEntity
import com.valraro.ajax.data.article.model.UmbracoImageFileEntity
import javax.inject.Inject

class ImageMapper @Inject constructor() {

    fun toImage(imageEntity: ArticleApiResponseItemEntity<UmbracoImageEntity?>?, tablet: Boolean): ImageSource {
        // This is a nullable cast, so a null item or null fields reach checkNotNull instead of
        // failing the cast.
        val umbracoImageEntity = imageEntity?.fields as UmbracoImageEntity?
        val umbracoFile = umbracoImageEntity?.umbracoFile
        return ImageSource(selectImageUrl(umbracoFile.checkNotNull(), tablet))
    }

    fun toImageRequired(imageEntity: ArticleApiResponseItemEntity<UmbracoImageEntity>, tablet: Boolean): ImageSource {
        val umbracoImageEntity = imageEntity.fields as UmbracoImageEntity
        return ImageSource(selectImageUrl(umbracoImageEntity.umbracoFile.checkNotNull(), tablet))
    }

    /**
     * The device crop wins when present, otherwise the original src is used; for example, a tablet
     * image with no tabletSrc uses src.
     */
    private fun selectImageUrl(umbracoFileEntity: UmbracoImageFileEntity, tablet: Boolean): String {
        return if (tablet) {
            umbracoFileEntity.crops.tabletSrc ?: umbracoFileEntity.src.checkNotNull()
        } else {
            umbracoFileEntity.crops.phoneSrc ?: umbracoFileEntity.src.checkNotNull()
        }
    }
}
