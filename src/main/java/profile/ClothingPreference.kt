/*
 * Clothing preference choices as one flag per option, with a separate none flag.
 */
package profile

data class ClothingPreference(
    val casualClothing: Boolean,
    val fanItems: Boolean,
    val matchAndTrainingWear: Boolean,
    val none: Boolean,
)
