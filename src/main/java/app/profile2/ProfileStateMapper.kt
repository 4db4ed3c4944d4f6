package app.profile2

import app.verification.state.VerificationState
import profile.CaseStatus
import profile.Profile

class ProfileStateMapper {
    fun toState(qrCodeString: String?, profile: Profile): VerificationState {
        // A present QR code string takes priority over any case status, so a blocked profile never
        // maps to another state.
        if (qrCodeString != null) {
            return VerificationState.Blocked(qrCode = qrCodeString)
        }
        // This when has no else branch, so a new CaseStatus entry fails to compile here until it
        // is mapped.
        return when (profile.userVerificationState) {
            CaseStatus.IN_REVIEW, CaseStatus.CASE_CREATED -> {
                VerificationState.InReview
            }

            CaseStatus.COMPLETE, CaseStatus.INCOMPLETE,  CaseStatus.MANUALLY_COMPLETED -> {
                VerificationState.Complete
            }

            CaseStatus.NOT_VALIDATED -> {
                VerificationState.NotValidated
            }
        }
    }
}
