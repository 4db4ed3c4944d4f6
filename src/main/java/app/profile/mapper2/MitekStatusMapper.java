/*
 * Maps an integer code to the first CaseStatus entry whose getMitekValue matches it, falling back
 * to NOT_VALIDATED.
 */
package app.profile.mapper2;

import java.util.Iterator;

import javax.inject.Inject;

import profile.CaseStatus;

public final class MitekStatusMapper {
    @Inject
    public MitekStatusMapper() {
    }

    public final CaseStatus fromMitekValue(Integer value) {
        Iterator iterator = CaseStatus.getEntries().iterator();

        Object candidate;
        while (true) {
            if (iterator.hasNext()) {
                candidate = iterator.next();
                // A null code skips every entry, so the loop ends with candidate null; when two
                // entries share a code, the one declared first wins.
                if (value == null || ((CaseStatus) candidate).getMitekValue() != value) {
                    continue;
                }
            } else {
                candidate = null;
            }
            break;
        }

        CaseStatus status = (CaseStatus) candidate;
        // With no match, for example an unknown code or null, the result is NOT_VALIDATED rather
        // than null.
        if (status == null) {
            status = CaseStatus.NOT_VALIDATED;
        }

        return status;
    }
}
