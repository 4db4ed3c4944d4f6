package profile

import model.VisitCompanion

/**
 * Nothing here requires selectedValue to be one of options.
 */
data class WithWhoDoYouVisit(
    val selectedValue: VisitCompanion,
    val options: List<VisitCompanion>
)
