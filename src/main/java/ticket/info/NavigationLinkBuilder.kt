/*
 * Builds a driving-mode google.navigation URI from an address and postal code.
 */
package ticket.info

import javax.inject.Inject

class NavigationLinkBuilder @Inject constructor() {

    fun buildNavigationUri(address: String, postalCode: String): String {
        // Only spaces are replaced: "A B" and "1 2" give q=A+B+1+2&mode=d.
        return "google.navigation:q=" + address.replace(" ", "+") +
                "+" +
                postalCode.replace(" ", "+") +
                "&mode=d"
    }
}
