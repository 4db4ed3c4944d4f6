/*
 * Two singleton session states, each with a short fixed label from toString.
 */
package app.update2

sealed class SessionState {
    data object SessionUnauthorized : SessionState() {
        override fun toString() = "UnAuthorized"
    }

    data object SessionOther : SessionState() {
        override fun toString() = "Other"
    }
}
