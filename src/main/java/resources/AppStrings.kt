package resources

import com.valraro.ajax.R

/**
 * Strings the code reads, as aliases of the generated [R] (`R.string`).
 */
object AppStrings {
    @JvmField val permissionDialogTitle = R.string.permission_dialog_title
}
