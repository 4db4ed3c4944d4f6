/*
 * Holds int values under letter names in seven series: uppercase and lowercase A–Z, each with 0-
 * and 1-suffixed variants, plus a 2-suffixed variant for lowercase A through D only. Declarations
 * interleave a letter with its variants, while values follow series order: lowercase, uppercase,
 * lowercase 0, uppercase 0, lowercase 1, uppercase 1, lowercase 2. The ranges never overlap, so
 * each value belongs to exactly one field.
 */
package app.capture;

/**
 * Non-final static fields: values are looked up at runtime instead of being inlined where used,
 * and a field cannot serve as a case label.
 */
public abstract class StringIds {

    /**
     * Uppercase base values are contiguous, from stringA = 2132017959 to stringZ = 2132017984,
     * starting directly after stringLowerZ.
     */
    public static int stringA = 2132017959;
    /**
     * The uppercase 0 series starts at 2132018022, one above stringLowerZ0, and has gaps, such as
     * stringC0 = 2132018024 followed by stringD0 = 2132018029.
     */
    public static int stringA0 = 2132018022;
    /**
     * Uppercase 1 values rise by one from stringA1 (2132018193) through stringU1 (2132018213),
     * then jump to 2132018218 at stringV1 and to 2132018224 at stringY1.
     */
    public static int stringA1 = 2132018193;
    public static int stringB = 2132017960;
    public static int stringB0 = 2132018023;
    public static int stringB1 = 2132018194;
    public static int stringC = 2132017961;
    public static int stringC0 = 2132018024;
    public static int stringC1 = 2132018195;
    public static int stringD = 2132017962;
    public static int stringD0 = 2132018029;
    public static int stringD1 = 2132018196;
    public static int stringE = 2132017963;
    public static int stringE0 = 2132018030;
    public static int stringE1 = 2132018197;
    public static int stringF = 2132017964;
    public static int stringF0 = 2132018034;
    public static int stringF1 = 2132018198;
    public static int stringG = 2132017965;
    public static int stringG0 = 2132018035;
    public static int stringG1 = 2132018199;
    public static int stringH = 2132017966;
    public static int stringH0 = 2132018036;
    public static int stringH1 = 2132018200;
    public static int stringI = 2132017967;
    public static int stringI0 = 2132018038;
    public static int stringI1 = 2132018201;
    public static int stringJ = 2132017968;
    public static int stringJ0 = 2132018039;
    public static int stringJ1 = 2132018202;
    public static int stringK = 2132017969;
    public static int stringK0 = 2132018040;
    public static int stringK1 = 2132018203;
    public static int stringL = 2132017970;
    public static int stringL0 = 2132018041;
    public static int stringL1 = 2132018204;
    public static int stringM = 2132017971;
    public static int stringM0 = 2132018042;
    public static int stringM1 = 2132018205;
    public static int stringN = 2132017972;
    public static int stringN0 = 2132018043;
    public static int stringN1 = 2132018206;
    public static int stringO = 2132017973;
    public static int stringO0 = 2132018044;
    public static int stringO1 = 2132018207;
    public static int stringP = 2132017974;
    public static int stringP0 = 2132018045;
    public static int stringP1 = 2132018208;
    public static int stringQ = 2132017975;
    public static int stringQ0 = 2132018047;
    public static int stringQ1 = 2132018209;
    public static int stringR = 2132017976;
    public static int stringR0 = 2132018048;
    public static int stringR1 = 2132018210;
    public static int stringS = 2132017977;
    public static int stringS0 = 2132018049;
    public static int stringS1 = 2132018211;
    public static int stringT = 2132017978;
    public static int stringT0 = 2132018050;
    public static int stringT1 = 2132018212;
    public static int stringU = 2132017979;
    public static int stringU0 = 2132018051;
    public static int stringU1 = 2132018213;
    public static int stringV = 2132017980;
    public static int stringV0 = 2132018052;
    public static int stringV1 = 2132018218;
    public static int stringW = 2132017981;
    public static int stringW0 = 2132018054;
    public static int stringW1 = 2132018219;
    public static int stringX = 2132017982;
    public static int stringX0 = 2132018055;
    public static int stringX1 = 2132018220;
    public static int stringY = 2132017983;
    public static int stringY0 = 2132018056;
    public static int stringY1 = 2132018224;
    public static int stringZ = 2132017984;
    public static int stringZ0 = 2132018058;
    public static int stringZ1 = 2132018225;
    /**
     * Lowercase base values begin at 2132017915 and end at 2132017958, but not evenly:
     * stringLowerD is 2132017918 and stringLowerE is 2132017920, so adding one to a field does not
     * always give the next letter.
     */
    public static int stringLowerA = 2132017915;
    /**
     * Lowercase 0 starts right after stringZ at 2132017985 and runs one apart through
     * stringLowerI0 (2132017993); stringLowerJ0 then jumps to 2132018005.
     */
    public static int stringLowerA0 = 2132017985;
    /**
     * Lowercase 1 follows uppercase 0: stringLowerA1 is 2132018059, one above stringZ0, and it
     * jumps from stringLowerC1 (2132018061) to stringLowerD1 (2132018140).
     */
    public static int stringLowerA1 = 2132018059;
    /**
     * Only lowercase A–D have a 2 variant, with values 2132018233 through 2132018236, above every
     * other field in the class.
     */
    public static int stringLowerA2 = 2132018233;
    public static int stringLowerB = 2132017916;
    public static int stringLowerB0 = 2132017986;
    public static int stringLowerB1 = 2132018060;
    public static int stringLowerB2 = 2132018234;
    public static int stringLowerC = 2132017917;
    public static int stringLowerC0 = 2132017987;
    public static int stringLowerC1 = 2132018061;
    public static int stringLowerC2 = 2132018235;
    public static int stringLowerD = 2132017918;
    public static int stringLowerD0 = 2132017988;
    public static int stringLowerD1 = 2132018140;
    public static int stringLowerD2 = 2132018236;
    /**
     * From E onward, lowercase letters have no 2 variant, so each has three fields rather than
     * four.
     */
    public static int stringLowerE = 2132017920;
    public static int stringLowerE0 = 2132017989;
    public static int stringLowerE1 = 2132018141;
    public static int stringLowerF = 2132017921;
    public static int stringLowerF0 = 2132017990;
    public static int stringLowerF1 = 2132018142;
    public static int stringLowerG = 2132017922;
    public static int stringLowerG0 = 2132017991;
    public static int stringLowerG1 = 2132018143;
    /**
     * stringLowerH (2132017929) is seven above stringLowerG, another gap in the lowercase base
     * series.
     */
    public static int stringLowerH = 2132017929;
    public static int stringLowerH0 = 2132017992;
    public static int stringLowerH1 = 2132018147;
    public static int stringLowerI = 2132017930;
    public static int stringLowerI0 = 2132017993;
    public static int stringLowerI1 = 2132018148;
    public static int stringLowerJ = 2132017931;
    /**
     * stringLowerJ0 through stringLowerZ0 are contiguous again, from 2132018005 to 2132018021.
     */
    public static int stringLowerJ0 = 2132018005;
    public static int stringLowerJ1 = 2132018149;
    public static int stringLowerK = 2132017932;
    public static int stringLowerK0 = 2132018006;
    public static int stringLowerK1 = 2132018153;
    public static int stringLowerL = 2132017933;
    public static int stringLowerL0 = 2132018007;
    public static int stringLowerL1 = 2132018162;
    public static int stringLowerM = 2132017938;
    public static int stringLowerM0 = 2132018008;
    public static int stringLowerM1 = 2132018163;
    public static int stringLowerN = 2132017939;
    public static int stringLowerN0 = 2132018009;
    public static int stringLowerN1 = 2132018164;
    public static int stringLowerO = 2132017940;
    public static int stringLowerO0 = 2132018010;
    public static int stringLowerO1 = 2132018165;
    public static int stringLowerP = 2132017941;
    public static int stringLowerP0 = 2132018011;
    public static int stringLowerP1 = 2132018166;
    public static int stringLowerQ = 2132017942;
    public static int stringLowerQ0 = 2132018012;
    public static int stringLowerQ1 = 2132018167;
    public static int stringLowerR = 2132017943;
    public static int stringLowerR0 = 2132018013;
    public static int stringLowerR1 = 2132018168;
    public static int stringLowerS = 2132017944;
    public static int stringLowerS0 = 2132018014;
    public static int stringLowerS1 = 2132018169;
    public static int stringLowerT = 2132017945;
    public static int stringLowerT0 = 2132018015;
    public static int stringLowerT1 = 2132018170;
    public static int stringLowerU = 2132017946;
    public static int stringLowerU0 = 2132018016;
    /**
     * stringLowerU1 jumps to 2132018179, nine above stringLowerT1, and stringLowerV1 jumps again
     * to 2132018188.
     */
    public static int stringLowerU1 = 2132018179;
    public static int stringLowerV = 2132017954;
    public static int stringLowerV0 = 2132018017;
    public static int stringLowerV1 = 2132018188;
    public static int stringLowerW = 2132017955;
    public static int stringLowerW0 = 2132018018;
    public static int stringLowerW1 = 2132018189;
    public static int stringLowerX = 2132017956;
    public static int stringLowerX0 = 2132018019;
    public static int stringLowerX1 = 2132018190;
    public static int stringLowerY = 2132017957;
    public static int stringLowerY0 = 2132018020;
    public static int stringLowerY1 = 2132018191;
    /**
     * stringLowerZ1 (2132018192) sits one below stringA1, so the lowercase 1 series leads straight
     * into the uppercase 1 series.
     */
    public static int stringLowerZ = 2132017958;
    public static int stringLowerZ0 = 2132018021;
    public static int stringLowerZ1 = 2132018192;
}
