/*
 * Immutable value of seven team-interest flags. The constructor stores them without cross-checks,
 * for example noneOfTheAbove alongside others. equals, hashCode and toString use the constructor
 * order from academy through women.
 */
package profile;

public final class TeamInterests {
    private final boolean academy;
    private final boolean campsAndClinics;
    private final boolean coachAcademy;
    private final boolean esports;
    private final boolean firstTeam;
    private final boolean noneOfTheAbove;
    private final boolean women;

    /**
     * Seven positional booleans whose order differs from the field declarations. Passing them in
     * the wrong order compiles silently.
     */
    public TeamInterests(boolean academy, boolean coachAcademy, boolean campsAndClinics, boolean esports, boolean firstTeam,
                         boolean noneOfTheAbove, boolean women) {
        this.academy = academy;
        this.coachAcademy = coachAcademy;
        this.campsAndClinics = campsAndClinics;
        this.esports = esports;
        this.firstTeam = firstTeam;
        this.noneOfTheAbove = noneOfTheAbove;
        this.women = women;
    }

    public final boolean getAcademy() {
        return this.academy;
    }

    public final boolean getCoachAcademy() {
        return this.coachAcademy;
    }

    public final boolean getCampsAndClinics() {
        return this.campsAndClinics;
    }

    public final boolean getEsports() {
        return this.esports;
    }

    public final boolean getFirstTeam() {
        return this.firstTeam;
    }

    /**
     * True only for another TeamInterests with all seven flags equal. The class is final, so no
     * subclass can match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TeamInterests)) {
            return false;
        }
        TeamInterests teamInterests = (TeamInterests) obj;
        return this.academy == teamInterests.academy &&
                this.coachAcademy == teamInterests.coachAcademy &&
                this.campsAndClinics == teamInterests.campsAndClinics &&
                this.esports == teamInterests.esports &&
                this.firstTeam == teamInterests.firstTeam &&
                this.noneOfTheAbove == teamInterests.noneOfTheAbove &&
                this.women == teamInterests.women;
    }

    public final boolean getNoneOfTheAbove() {
        return this.noneOfTheAbove;
    }

    public final boolean getWomen() {
        return this.women;
    }

    /**
     * Base-31 polynomial in constructor order, using 1231 for true and 1237 for false. A value
     * differing only in women hashes 6 apart; one differing only in firstTeam hashes 6*961 = 5766
     * apart.
     */
    public int hashCode() {
        return Boolean.hashCode(this.women) +
                ((Boolean.hashCode(this.noneOfTheAbove) +
                        ((Boolean.hashCode(this.firstTeam) +
                                ((Boolean.hashCode(this.esports) +
                                        ((Boolean.hashCode(this.campsAndClinics) +
                                                ((Boolean.hashCode(this.coachAcademy) +
                                                        (Boolean.hashCode(this.academy) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Prints every flag in constructor order.
     */
    public String toString() {
        return "TeamInterests(academy=" + this.academy +
                ", coachAcademy=" + this.coachAcademy +
                ", campsAndClinics=" + this.campsAndClinics +
                ", esports=" + this.esports +
                ", firstTeam=" + this.firstTeam +
                ", noneOfTheAbove=" + this.noneOfTheAbove +
                ", women=" + this.women + ")";
    }
}
