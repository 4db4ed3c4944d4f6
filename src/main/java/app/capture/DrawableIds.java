/*
 * Maps letter-named fields to int values in four series: uppercase A–Z, lowercase A–Z, and a
 * 0-suffixed variant of each, with only A0 through H0 present in uppercase. Declarations
 * interleave a letter with its 0 form, but the values do not. In ascending order come the
 * lowercase series, then uppercase, then lowercase 0, then uppercase 0, and no two fields share a
 * value.
 */
package app.capture;

/**
 * Abstract with only static members, so callers read the fields through the class; because the
 * fields are not final, each read fetches the stored value at runtime rather than an inlined
 * constant, and none can appear as a switch case label.
 */
public abstract class DrawableIds {

    /**
     * Uppercase A through Z are contiguous: drawableA is 2131231619 and each following letter adds
     * one, ending at drawableZ = 2131231644.
     */
    public static int drawableA = 2131231619;
    /**
     * The uppercase 0 series is not contiguous: drawableA0 is 2131231672 but drawableB0 jumps to
     * 2131231696, and drawableF0 (2131231701) skips 2131231700.
     */
    public static int drawableA0 = 2131231672;
    public static int drawableB = 2131231620;
    public static int drawableB0 = 2131231696;
    public static int drawableC = 2131231621;
    public static int drawableC0 = 2131231697;
    public static int drawableD = 2131231622;
    public static int drawableD0 = 2131231698;
    public static int drawableE = 2131231623;
    public static int drawableE0 = 2131231699;
    public static int drawableF = 2131231624;
    public static int drawableF0 = 2131231701;
    public static int drawableG = 2131231625;
    public static int drawableG0 = 2131231702;
    public static int drawableH = 2131231626;
    public static int drawableH0 = 2131231703;
    public static int drawableI = 2131231627;
    public static int drawableJ = 2131231628;
    public static int drawableK = 2131231629;
    public static int drawableL = 2131231630;
    public static int drawableM = 2131231631;
    public static int drawableN = 2131231632;
    public static int drawableO = 2131231633;
    public static int drawableP = 2131231634;
    public static int drawableQ = 2131231635;
    public static int drawableR = 2131231636;
    public static int drawableS = 2131231637;
    public static int drawableT = 2131231638;
    public static int drawableU = 2131231639;
    public static int drawableV = 2131231640;
    public static int drawableW = 2131231641;
    public static int drawableX = 2131231642;
    public static int drawableY = 2131231643;
    public static int drawableZ = 2131231644;
    /**
     * The lowercase series sits just below drawableA, ending at 2131231618, and has gaps:
     * drawableLowerA is 2131231560 but drawableLowerB is 2131231562, and drawableLowerK
     * (2131231573) is followed by drawableLowerL at 2131231604.
     */
    public static int drawableLowerA = 2131231560;
    public static int drawableLowerA0 = 2131231645;
    public static int drawableLowerB = 2131231562;
    public static int drawableLowerB0 = 2131231646;
    public static int drawableLowerC = 2131231563;
    public static int drawableLowerC0 = 2131231647;
    public static int drawableLowerD = 2131231565;
    public static int drawableLowerD0 = 2131231648;
    public static int drawableLowerE = 2131231566;
    public static int drawableLowerE0 = 2131231649;
    public static int drawableLowerF = 2131231568;
    public static int drawableLowerF0 = 2131231650;
    public static int drawableLowerG = 2131231569;
    public static int drawableLowerG0 = 2131231651;
    public static int drawableLowerH = 2131231570;
    public static int drawableLowerH0 = 2131231652;
    public static int drawableLowerI = 2131231571;
    public static int drawableLowerI0 = 2131231653;
    public static int drawableLowerJ = 2131231572;
    public static int drawableLowerJ0 = 2131231654;
    public static int drawableLowerK = 2131231573;
    /**
     * drawableLowerK0 is 2131231656, two above drawableLowerJ0, so adding one to drawableLowerJ0
     * gives 2131231655, a value no field here holds.
     */
    public static int drawableLowerK0 = 2131231656;
    public static int drawableLowerL = 2131231604;
    public static int drawableLowerL0 = 2131231657;
    public static int drawableLowerM = 2131231605;
    public static int drawableLowerM0 = 2131231658;
    public static int drawableLowerN = 2131231606;
    public static int drawableLowerN0 = 2131231659;
    public static int drawableLowerO = 2131231607;
    public static int drawableLowerO0 = 2131231660;
    public static int drawableLowerP = 2131231608;
    public static int drawableLowerP0 = 2131231661;
    public static int drawableLowerQ = 2131231609;
    public static int drawableLowerQ0 = 2131231662;
    public static int drawableLowerR = 2131231610;
    public static int drawableLowerR0 = 2131231663;
    public static int drawableLowerS = 2131231611;
    public static int drawableLowerS0 = 2131231664;
    public static int drawableLowerT = 2131231612;
    public static int drawableLowerT0 = 2131231665;
    public static int drawableLowerU = 2131231613;
    public static int drawableLowerU0 = 2131231666;
    public static int drawableLowerV = 2131231614;
    public static int drawableLowerV0 = 2131231667;
    public static int drawableLowerW = 2131231615;
    public static int drawableLowerW0 = 2131231668;
    public static int drawableLowerX = 2131231616;
    public static int drawableLowerX0 = 2131231669;
    public static int drawableLowerY = 2131231617;
    public static int drawableLowerY0 = 2131231670;
    public static int drawableLowerZ = 2131231618;
    public static int drawableLowerZ0 = 2131231671;
}
