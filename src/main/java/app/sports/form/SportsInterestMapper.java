/*
 * Maps checked checkbox items onto SportInterests. The values of all items are gathered, and
 * eleven sport keys are then tested, each becoming one constructor flag. A null list yields null,
 * and an empty list yields every flag false.
 */
package app.sports.form;

import profile.SportInterests;

import app.ui.field.FieldDisplay;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SportsInterestMapper {
    @Inject
    public SportsInterestMapper() {
    }


    public final SportInterests map(List list) {
        if (list == null) {
            return null;
        }

        int initialCapacity = list.size();
        ArrayList checkedValues2 = new ArrayList(initialCapacity);

        for (Iterator it = ((Iterable) list).iterator(); it.hasNext(); ) {
            checkedValues2.add(((FieldDisplay.CheckboxItemDisplay) it.next()).getValue());
        }

        // Arguments follow the constructor's parameter order, so reordering these lines would move
        // answers to other sports. For example, ["golf","padel"] sets only the fifth and tenth
        // flags, and "none" is not made exclusive of the others.
        return new SportInterests(
                checkedValues2.contains("f1"),
                checkedValues2.contains("tennis"),
                checkedValues2.contains("fitness"),
                checkedValues2.contains("volleyball"),
                checkedValues2.contains("golf"),
                checkedValues2.contains("cycling"),
                checkedValues2.contains("running"),
                checkedValues2.contains("winterSports"),
                checkedValues2.contains("hockey"),
                checkedValues2.contains("padel"),
                checkedValues2.contains("none")
        );
    }
}
