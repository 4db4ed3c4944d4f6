/*
 * Joins the names with a space; a null firstName yields lastName alone.
 */
package app.profile.format

import javax.inject.Inject
class FullNameFormatter @Inject constructor() {
    fun joinName(firstName: String?, lastName: String) =
        "$firstName $lastName".takeIf { firstName != null } ?: lastName
}
