package unnamed;

/**
 * A fixed-point decimal number for phones without floating point: mantissa times ten to the
 * minus exponent, so mantissa 15 with exponent 1 is 1.5. DecimalMath does the arithmetic and
 * reads and writes both fields directly.
 */
public final class Decimal {
    /**
     * the digits, with the sign
     */
    public long mantissa;
    /**
     * how many of the digits stand after the decimal point
     */
    public int exponent;

    /**
     * zero
     */
    public Decimal() {
    }

    /**
     * a whole number
     * @param value the number
     */
    public Decimal(long value) {
        mantissa = value;
    }

    /**
     * @param mantissa the digits
     * @param exponent how many of them stand after the point
     */
    public Decimal(long mantissa, int exponent) {
        this.mantissa = mantissa;
        this.exponent = exponent;
    }

    /**
     * a copy
     * @param other the number to copy
     */
    public Decimal(Decimal other) {
        mantissa = other.mantissa;
        exponent = other.exponent;
    }

    /**
     * reads plain decimal text such as "-0.36" or "8". An empty text or a lone sign, which an
     * empty field saves, reads as zero.
     * @param text the text
     */
    public Decimal(String text) {
        String digits = text;
        int point = text.indexOf('.');
        if (point >= 0) {
            digits = text.substring(0, point) + text.substring(point + 1);
            exponent = text.length() - point - 1;
        }
        if (digits.length() == 0 || digits.equals("-") || digits.equals("+")) {
            exponent = 0;
        } else {
            mantissa = Long.parseLong(digits.charAt(0) == '+' ? digits.substring(1) : digits);
        }
    }

    /**
     * @return the integer part, cut toward zero
     */
    public int intValue() {
        long value = mantissa;
        for (int i = exponent; i > 0 && value != 0; i--) {
            value /= 10;
        }
        for (int i = exponent; i < 0; i++) {
            value *= 10;
        }
        return (int) value;
    }

    /**
     * @return plain decimal text, for example "1.5", "-0.36", "8" or "0.05"
     */
    public String toString() {
        StringBuffer text = new StringBuffer(Long.toString(Math.abs(mantissa)));
        while (text.length() <= exponent) {
            text.insert(0, '0');
        }
        if (exponent > 0) {
            text.insert(text.length() - exponent, '.');
        }
        for (int i = exponent; i < 0; i++) {
            text.append('0');
        }
        if (mantissa < 0) {
            text.insert(0, '-');
        }
        return text.toString();
    }
}
