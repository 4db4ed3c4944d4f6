/*
 * QR error-correction levels, each holding its two-bit format code. forBits maps a code back to
 * its level.
 */
package qrcode;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};

    private final int bits;

    ErrorCorrectionLevel(int i) {
        this.bits = i;
    }

    /**
     * Indexes FOR_BITS, which is ordered by code: 0 gives M, 3 gives Q. A negative code or one
     * above 3 throws IllegalArgumentException.
     */
    public static ErrorCorrectionLevel forBits(int i) {
        if (i >= 0) {
            ErrorCorrectionLevel[] errorCorrectionLevelArr = FOR_BITS;
            if (i < errorCorrectionLevelArr.length) {
                return errorCorrectionLevelArr[i];
            }
        }
        throw new IllegalArgumentException();
    }

    public int getBits() {
        return this.bits;
    }
}
