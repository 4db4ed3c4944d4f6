/*
 * Builds a ClothingPreference from a list of checkbox items. Each item's value is collected, and
 * each of four flags is true only when its fixed option key is among those values. A null list
 * yields null.
 */
package app.sports.form;

import profile.ClothingPreference;

import app.ui.field.FieldDisplay;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClothingPreferenceMapper {
    @Inject
    public ClothingPreferenceMapper() {
    }


    public final ClothingPreference map(List list) {
        if (list == null) {
            return null;
        }

        int initialCapacity = list.size();
        ArrayList checkedValues2 = new ArrayList(initialCapacity);

        // Each element must be a CheckboxItemDisplay or the cast throws ClassCastException. An
        // empty list sets all four flags false, and a repeated value changes nothing because only
        // membership is tested.
        for (Iterator it = ((Iterable) list).iterator(); it.hasNext(); ) {
            checkedValues2.add(((FieldDisplay.CheckboxItemDisplay) it.next()).getValue());
        }

        return new ClothingPreference(
                checkedValues2.contains("clothing"),
                checkedValues2.contains("fanItems"),
                checkedValues2.contains("matchAndTrainingWear"),
                checkedValues2.contains("none")
        );
    }
}
