package app.profile2

import javax.inject.Inject
import profile.CaseStatus
import profile.Profile
import ui.verification.navigation.VerificationStep

class ProfileStateMapper @Inject constructor() {
    fun toState(idinTxId: String?, userInfo: Profile): VerificationStep {
        // A present iDIN transaction id takes priority over any case status: the flow opens on the
        // banks step, which checks that transaction.
        if (idinTxId != null) {
            return VerificationStep.Banks(routeArgument = idinTxId)
        }
        // This when has no else branch, so a new CaseStatus entry fails to compile here until it
        // is mapped.
        return when (userInfo.userVerificationState) {
            CaseStatus.IN_REVIEW, CaseStatus.CASE_CREATED -> {
                VerificationStep.InReview
            }

            CaseStatus.COMPLETE, CaseStatus.INCOMPLETE,  CaseStatus.MANUALLY_COMPLETED -> {
                VerificationStep.Complete
            }

            CaseStatus.NOT_VALIDATED -> {
                VerificationStep.Method
            }
        }
    }
}
