/*
 * Turns checked checkbox items into TeamInterests by testing the collected values for seven
 * program keys. Each key gives one named boolean. A null list returns null.
 */
package app.sports.form;

import profile.TeamInterests;

import app.ui.field.FieldDisplay;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TeamProgramMapper {
    @Inject
    public TeamProgramMapper() {
    }


    public final TeamInterests map(List list) {
        if (list == null) {
            return null;
        }

        int initialCapacity = list.size();
        ArrayList checkedValues2 = new ArrayList(initialCapacity);

        // Casting each element to CheckboxItemDisplay means a foreign element throws
        // ClassCastException. A null element passes the cast and then fails on getValue.
        for (Iterator it = ((Iterable) list).iterator(); it.hasNext(); ) {
            checkedValues2.add(((FieldDisplay.CheckboxItemDisplay) it.next()).getValue());
        }

        boolean youthAcademy = checkedValues2.contains("ajax_youth");
        boolean coachAcademy = checkedValues2.contains("coach_academy");
        boolean campsAndClinics = checkedValues2.contains("camps_and_clinics");
        boolean esports = checkedValues2.contains("ajax_esports");
        boolean firstTeam = checkedValues2.contains("ajax_1");
        boolean noneOfTheAbove = checkedValues2.contains("none");
        boolean womenTeam = checkedValues2.contains("ajax_women");

        // The locals are passed in this exact order, which must match the TeamInterests
        // constructor. Naming them first keeps each key tied to its parameter, so an input holding
        // only "none" sets just the sixth argument. Unknown values are ignored.
        return new TeamInterests(
                youthAcademy,
                coachAcademy,
                campsAndClinics,
                esports,
                firstTeam,
                noneOfTheAbove,
                womenTeam
        );
    }
}
