/*
 * Builds a KidsFootball from checkbox items by collecting their values and setting each of four
 * flags when its key is present. A null list yields null.
 */
package app.sports.form;

import profile.KidsFootball;

import app.ui.field.FieldDisplay;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KidsStatusMapper {
    @Inject
    public KidsStatusMapper() {
    }


    public final KidsFootball map(List list) {
        if (list == null) {
            return null;
        }

        int initialCapacity = list.size();
        ArrayList checkedValues2 = new ArrayList(initialCapacity);

        for (Iterator it = ((Iterable) list).iterator(); it.hasNext(); ) {
            checkedValues2.add(((FieldDisplay.CheckboxItemDisplay) it.next()).getValue());
        }

        // Flags are passed in constructor order, so ["sons"] gives false, false, false, true. No
        // key excludes another, so "no" and "sons" can both be true.
        return new KidsFootball(
                checkedValues2.contains("daughters"),
                checkedValues2.contains("noKiddos"),
                checkedValues2.contains("no"),
                checkedValues2.contains("sons")
        );
    }
}
