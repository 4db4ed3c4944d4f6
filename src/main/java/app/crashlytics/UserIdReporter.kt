package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class UserIdReporter @Inject constructor() {

    /**
     * Digunakan untuk membedakan bug atau crash yang terjadi pada satu user tertentu.
     */
    fun setUserId(userId: String) {
        // Goes to the shared Crashlytics instance, so later reports carry this id.
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}
