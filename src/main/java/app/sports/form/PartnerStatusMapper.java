/*
 * Converts checked checkbox items into NewsLetterPreferences, with one flag for each of the keys
 * "yes", "partners" and "no". A null list yields null.
 */
package app.sports.form;

import profile.NewsLetterPreferences;

import app.ui.field.FieldDisplay;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PartnerStatusMapper {
    @Inject
    public PartnerStatusMapper() {
    }


    public final NewsLetterPreferences map(List list) {
        if (list == null) {
            return null;
        }

        int initialCapacity = list.size();
        ArrayList checkedValues2 = new ArrayList(initialCapacity);

        // The cast requires every element to be a CheckboxItemDisplay. Values are kept in list
        // order, but only their presence matters, so "yes" and "no" can both end up true.
        for (Iterator it = ((Iterable) list).iterator(); it.hasNext(); ) {
            checkedValues2.add(((FieldDisplay.CheckboxItemDisplay) it.next()).getValue());
        }

        return new NewsLetterPreferences(
                checkedValues2.contains("yes"),
                checkedValues2.contains("partners"),
                checkedValues2.contains("no")
        );
    }
}
