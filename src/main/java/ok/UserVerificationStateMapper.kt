/*
 * Collapses the detailed case statuses into three display verification states.
 */
package ok

import display.UserVerificationState
import profile.CaseStatus
import javax.inject.Inject

class UserVerificationStateMapper @Inject constructor() {
    fun mapVerificationState(userVerificationState: CaseStatus): UserVerificationState {
        // The when has no else branch, so a new CaseStatus value will not compile until it is
        // mapped here.
        return when (userVerificationState) {
            CaseStatus.NOT_VALIDATED -> UserVerificationState.NOT_VALIDATED
            CaseStatus.INCOMPLETE, CaseStatus.CASE_CREATED, CaseStatus.IN_REVIEW-> UserVerificationState.INCOMPLETE
            CaseStatus.COMPLETE, CaseStatus.MANUALLY_COMPLETED  -> UserVerificationState.VALIDATED
        }
    }
}
