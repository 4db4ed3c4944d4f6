/*
 * Holds int values under letter names in three series: uppercase A–Z, lowercase A–Z, and a
 * 0-suffixed lowercase variant present only for A0 through D0. By value, the lowercase series
 * comes first, uppercase follows directly, and the 0 series is last; every field holds a distinct
 * value.
 */
package app.capture;

/**
 * Fields are plain static ints, not final, so each access reads the stored value at runtime.
 */
public abstract class IntegerIds {

    /**
     * Uppercase values climb by one from integerA (2131558581) to integerX (2131558604).
     */
    public static int integerA = 2131558581;
    public static int integerB = 2131558582;
    public static int integerC = 2131558583;
    public static int integerD = 2131558584;
    public static int integerE = 2131558585;
    public static int integerF = 2131558586;
    public static int integerG = 2131558587;
    public static int integerH = 2131558588;
    public static int integerI = 2131558589;
    public static int integerJ = 2131558590;
    public static int integerK = 2131558591;
    public static int integerL = 2131558592;
    public static int integerM = 2131558593;
    public static int integerN = 2131558594;
    public static int integerO = 2131558595;
    public static int integerP = 2131558596;
    public static int integerQ = 2131558597;
    public static int integerR = 2131558598;
    public static int integerS = 2131558599;
    public static int integerT = 2131558600;
    public static int integerU = 2131558601;
    public static int integerV = 2131558602;
    public static int integerW = 2131558603;
    public static int integerX = 2131558604;
    /**
     * integerY skips one value: it is 2131558606, so integerX + 1 = 2131558605 matches no field in
     * this class.
     */
    public static int integerY = 2131558606;
    public static int integerZ = 2131558607;
    /**
     * Lowercase A–Z run without gaps from 2131558555 to 2131558580, one below integerA.
     */
    public static int integerLowerA = 2131558555;
    /**
     * The 0 variants continue upward from 2131558608, one past integerZ, and stop at
     * integerLowerD0.
     */
    public static int integerLowerA0 = 2131558608;
    public static int integerLowerB = 2131558556;
    public static int integerLowerB0 = 2131558609;
    public static int integerLowerC = 2131558557;
    public static int integerLowerC0 = 2131558610;
    public static int integerLowerD = 2131558558;
    public static int integerLowerD0 = 2131558611;
    public static int integerLowerE = 2131558559;
    public static int integerLowerF = 2131558560;
    public static int integerLowerG = 2131558561;
    public static int integerLowerH = 2131558562;
    public static int integerLowerI = 2131558563;
    public static int integerLowerJ = 2131558564;
    public static int integerLowerK = 2131558565;
    public static int integerLowerL = 2131558566;
    public static int integerLowerM = 2131558567;
    public static int integerLowerN = 2131558568;
    public static int integerLowerO = 2131558569;
    public static int integerLowerP = 2131558570;
    public static int integerLowerQ = 2131558571;
    public static int integerLowerR = 2131558572;
    public static int integerLowerS = 2131558573;
    public static int integerLowerT = 2131558574;
    public static int integerLowerU = 2131558575;
    public static int integerLowerV = 2131558576;
    public static int integerLowerW = 2131558577;
    public static int integerLowerX = 2131558578;
    public static int integerLowerY = 2131558579;
    public static int integerLowerZ = 2131558580;
}
