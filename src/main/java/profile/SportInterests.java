/*
 * Immutable value of eleven independent sport-interest flags. The constructor stores them as
 * given, and nothing relates noneOfTheAbove to the others. equals, hashCode and toString all walk
 * the fields in constructor order, formula1 first and noneOfTheAbove last.
 */
package profile;

public final class SportInterests {
    private final boolean cycling;
    private final boolean fitness;
    private final boolean formula1;
    private final boolean golf;
    private final boolean hockey;
    private final boolean noneOfTheAbove;
    private final boolean padel;
    private final boolean running;
    private final boolean tennis;
    private final boolean volleyball;
    private final boolean winterSports;

    /**
     * Eleven positional booleans in an order that differs from the field declarations. Swapping
     * two arguments compiles silently and yields a different value.
     */
    public SportInterests(boolean formula1, boolean tennis, boolean fitness, boolean volleyball, boolean golf, boolean cycling,
                          boolean running, boolean winterSports, boolean hockey, boolean padel, boolean noneOfTheAbove) {
        this.formula1 = formula1;
        this.tennis = tennis;
        this.fitness = fitness;
        this.volleyball = volleyball;
        this.golf = golf;
        this.cycling = cycling;
        this.running = running;
        this.winterSports = winterSports;
        this.hockey = hockey;
        this.padel = padel;
        this.noneOfTheAbove = noneOfTheAbove;
    }

    public final boolean getCycling() {
        return this.cycling;
    }

    public final boolean getFitness() {
        return this.fitness;
    }

    public final boolean getFormula1() {
        return this.formula1;
    }

    public final boolean getGolf() {
        return this.golf;
    }

    public final boolean getHockey() {
        return this.hockey;
    }

    /**
     * Equal only to another SportInterests with all eleven flags matching. The class is final, so
     * instanceof admits no subclass.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SportInterests)) {
            return false;
        }
        SportInterests sportInterests = (SportInterests) obj;
        return this.formula1 == sportInterests.formula1 &&
                this.tennis == sportInterests.tennis &&
                this.fitness == sportInterests.fitness &&
                this.volleyball == sportInterests.volleyball &&
                this.golf == sportInterests.golf &&
                this.cycling == sportInterests.cycling &&
                this.running == sportInterests.running &&
                this.winterSports == sportInterests.winterSports &&
                this.hockey == sportInterests.hockey &&
                this.padel == sportInterests.padel &&
                this.noneOfTheAbove == sportInterests.noneOfTheAbove;
    }

    public final boolean getNoneOfTheAbove() {
        return this.noneOfTheAbove;
    }

    public final boolean getPadel() {
        return this.padel;
    }

    public final boolean getRunning() {
        return this.running;
    }

    /**
     * Base-31 polynomial over the flags in constructor order, with formula1 weighted by the
     * highest power. Boolean.hashCode gives 1231 or 1237. The int result wraps on overflow but
     * stays deterministic. Two values differing only in noneOfTheAbove hash 6 apart.
     */
    public int hashCode() {
        return Boolean.hashCode(this.noneOfTheAbove) + ((Boolean.hashCode(this.padel) + ((Boolean.hashCode(this.hockey) +
                ((Boolean.hashCode(this.winterSports) + ((Boolean.hashCode(this.running) +
                        ((Boolean.hashCode(this.cycling) +
                                ((Boolean.hashCode(this.golf) + ((Boolean.hashCode(this.volleyball) +
                                        ((Boolean.hashCode(this.fitness) +
                                                ((Boolean.hashCode(this.tennis) +
                                                        (Boolean.hashCode(this.formula1) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final boolean getTennis() {
        return this.tennis;
    }

    public final boolean getVolleyball() {
        return this.volleyball;
    }

    public final boolean getWinterSports() {
        return this.winterSports;
    }

    /**
     * Lists every flag in constructor order, so two unequal instances always print differently.
     */
    public String toString() {
        return "SportInterests(formula1=" + this.formula1 +
                ", tennis=" + this.tennis +
                ", fitness=" + this.fitness +
                ", volleyball=" + this.volleyball +
                ", golf=" + this.golf +
                ", cycling=" + this.cycling +
                ", running=" + this.running +
                ", winterSports=" + this.winterSports +
                ", hockey=" + this.hockey +
                ", padel=" + this.padel +
                ", noneOfTheAbove=" + this.noneOfTheAbove + ")";
    }
}
