/*
 * Holds int values under letter names in four series: uppercase and lowercase A–Z, each paired
 * with a 0-suffixed variant declared beside it. Ordered by value, the lowercase series comes
 * first, then uppercase, then lowercase 0, then uppercase 0. The ranges do not overlap, so each
 * value names one field. No series is contiguous, so neighbouring letters cannot be reached by
 * arithmetic.
 */
package app.capture;

/**
 * All fields are public, static and not final, so any code can reassign them, and readers get the
 * value current at the time of access.
 */
public abstract class ViewIds {

    /**
     * Uppercase values run from viewA = 2131362261, one above viewLowerZ, to viewZ = 2131362424,
     * with gaps such as viewA to viewB (2131362300).
     */
    public static int viewA = 2131362261;
    /**
     * Uppercase 0 begins at 2131362796 and is the highest series, ending at viewZ0 = 2131363288.
     */
    public static int viewA0 = 2131362796;
    public static int viewB = 2131362300;
    public static int viewB0 = 2131362797;
    public static int viewC = 2131362302;
    public static int viewC0 = 2131362798;
    public static int viewD = 2131362317;
    public static int viewD0 = 2131362799;
    public static int viewE = 2131362318;
    public static int viewE0 = 2131362800;
    public static int viewF = 2131362325;
    public static int viewF0 = 2131362812;
    public static int viewG = 2131362330;
    public static int viewG0 = 2131362813;
    public static int viewH = 2131362331;
    public static int viewH0 = 2131362814;
    public static int viewI = 2131362332;
    public static int viewI0 = 2131362844;
    public static int viewJ = 2131362333;
    public static int viewJ0 = 2131362848;
    public static int viewK = 2131362340;
    public static int viewK0 = 2131362867;
    public static int viewL = 2131362345;
    public static int viewL0 = 2131362872;
    public static int viewM = 2131362346;
    public static int viewM0 = 2131362873;
    public static int viewN = 2131362347;
    public static int viewN0 = 2131362908;
    public static int viewO = 2131362351;
    public static int viewO0 = 2131362909;
    public static int viewP = 2131362362;
    public static int viewP0 = 2131362910;
    public static int viewQ = 2131362363;
    public static int viewQ0 = 2131362953;
    public static int viewR = 2131362366;
    public static int viewR0 = 2131362956;
    public static int viewS = 2131362369;
    public static int viewS0 = 2131362957;
    public static int viewT = 2131362370;
    public static int viewT0 = 2131362988;
    public static int viewU = 2131362371;
    public static int viewU0 = 2131362989;
    public static int viewV = 2131362378;
    /**
     * viewV0 jumps to 2131363136, 147 above viewU0 at 2131362989.
     */
    public static int viewV0 = 2131363136;
    public static int viewW = 2131362385;
    public static int viewW0 = 2131363156;
    public static int viewX = 2131362388;
    public static int viewX0 = 2131363169;
    public static int viewY = 2131362394;
    public static int viewY0 = 2131363170;
    public static int viewZ = 2131362424;
    public static int viewZ0 = 2131363288;
    /**
     * Lowercase values start at 2131361912, the lowest in the class, and rise unevenly to
     * viewLowerZ = 2131362260.
     */
    public static int viewLowerA = 2131361912;
    /**
     * Lowercase 0 begins at 2131362429, five above viewZ, and ends at viewLowerZ0 = 2131362777.
     */
    public static int viewLowerA0 = 2131362429;
    public static int viewLowerB = 2131361922;
    public static int viewLowerB0 = 2131362445;
    public static int viewLowerC = 2131361988;
    public static int viewLowerC0 = 2131362446;
    public static int viewLowerD = 2131361989;
    public static int viewLowerD0 = 2131362501;
    public static int viewLowerE = 2131361992;
    public static int viewLowerE0 = 2131362502;
    public static int viewLowerF = 2131361993;
    public static int viewLowerF0 = 2131362534;
    public static int viewLowerG = 2131361998;
    public static int viewLowerG0 = 2131362579;
    public static int viewLowerH = 2131362016;
    public static int viewLowerH0 = 2131362646;
    public static int viewLowerI = 2131362017;
    public static int viewLowerI0 = 2131362647;
    public static int viewLowerJ = 2131362065;
    /**
     * viewLowerJ0 through viewLowerU0 run without gaps, from 2131362685 to 2131362696, twelve
     * consecutive values.
     */
    public static int viewLowerJ0 = 2131362685;
    public static int viewLowerK = 2131362071;
    public static int viewLowerK0 = 2131362686;
    public static int viewLowerL = 2131362092;
    public static int viewLowerL0 = 2131362687;
    public static int viewLowerM = 2131362093;
    public static int viewLowerM0 = 2131362688;
    public static int viewLowerN = 2131362124;
    public static int viewLowerN0 = 2131362689;
    public static int viewLowerO = 2131362125;
    public static int viewLowerO0 = 2131362690;
    public static int viewLowerP = 2131362126;
    public static int viewLowerP0 = 2131362691;
    public static int viewLowerQ = 2131362127;
    public static int viewLowerQ0 = 2131362692;
    public static int viewLowerR = 2131362128;
    public static int viewLowerR0 = 2131362693;
    public static int viewLowerS = 2131362138;
    public static int viewLowerS0 = 2131362694;
    public static int viewLowerT = 2131362249;
    public static int viewLowerT0 = 2131362695;
    public static int viewLowerU = 2131362250;
    public static int viewLowerU0 = 2131362696;
    /**
     * viewLowerV through viewLowerY hold consecutive values 2131362255 to 2131362258; viewLowerZ
     * then skips 2131362259.
     */
    public static int viewLowerV = 2131362255;
    public static int viewLowerV0 = 2131362708;
    public static int viewLowerW = 2131362256;
    public static int viewLowerW0 = 2131362709;
    public static int viewLowerX = 2131362257;
    public static int viewLowerX0 = 2131362770;
    public static int viewLowerY = 2131362258;
    public static int viewLowerY0 = 2131362776;
    public static int viewLowerZ = 2131362260;
    public static int viewLowerZ0 = 2131362777;
}
