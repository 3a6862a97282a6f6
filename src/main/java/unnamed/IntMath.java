package unnamed;

/**
 * Trigonometry, roots, logarithms and angle text on Decimal, without floating point. Angles are in
 * degrees. Inside, numbers are longs in billionths ("units"), so that the product of two of them
 * still fits a long.
 */
public final class IntMath {
    /**
     * degrees per radian: Planet.solveKepler multiplies the eccentricity by it
     */
    public static final Decimal DEGREES_PER_RADIAN = new Decimal("57.29577951");

    /**
     * one in units
     */
    private static final long UNIT = 1000000000L;
    /**
     * π/6 in hundredths of units; √3, tan 15° and log10(2) in units
     */
    private static final long SIXTH_PI = 52359877560L, SQRT3 = 1732050808L, TAN15 = 267949192L,
            LOG10_2 = 301029996L;

    /**
     * @param base the base
     * @param exp how many times it is multiplied, zero or more
     * @return base to the power exp
     */
    public static long pow(int base, int exp) {
        long result = 1;
        for (int i = 0; i < exp; i++) {
            result *= base;
        }
        return result;
    }

    /**
     * @param degrees an angle
     * @return the same angle in [0, 360), exact to nine places
     */
    public static Decimal normalizeAngle(Decimal degrees) {
        long m = degrees.mantissa;
        int e = degrees.exponent;
        for (; e > 9; e--) {
            m /= 10;
        }
        for (; e < 0; e++) {
            m *= 10;
        }
        long full = 360 * pow(10, e);
        m %= full;
        if (m < 0) {
            m += full;
        }
        return new Decimal(m, e);
    }

    public static Decimal sin(Decimal degrees) {
        return new Decimal(sinUnits(toUnits(normalizeAngle(degrees))), 9);
    }

    public static Decimal cos(Decimal degrees) {
        return new Decimal(sinUnits(toUnits(normalizeAngle(degrees)) + 90 * UNIT), 9);
    }

    /**
     * @return sin/cos, or null where the cosine is zero
     */
    public static Decimal tan(Decimal degrees) {
        return DecimalMath.divide(sin(degrees), cos(degrees));
    }

    public static Decimal asin(Decimal x) {
        return atan2(x, cathetus(x));
    }

    public static Decimal acos(Decimal x) {
        return atan2(cathetus(x), x);
    }

    /**
     * @return the angle of the point (x, y) from the x axis, in (-180, 180]; zero for the origin
     */
    public static Decimal atan2(Decimal y, Decimal x) {
        long a = Math.abs(y.mantissa), b = Math.abs(x.mantissa);
        int ea = y.exponent, eb = x.exponent;
        // Both onto one scale, the larger under 10^17, so that ratio's long division fits a long.
        while (ea > eb) {
            if (b < 10000000000000000L) {
                b *= 10;
                eb++;
            } else {
                a /= 10;
                ea--;
            }
        }
        while (eb > ea) {
            if (a < 10000000000000000L) {
                a *= 10;
                ea++;
            } else {
                b /= 10;
                eb--;
            }
        }
        while (a >= 100000000000000000L || b >= 100000000000000000L) {
            a /= 10;
            b /= 10;
        }
        if (a == 0 && b == 0) {
            return new Decimal();
        }
        // The series works on the smaller ratio; above 45° the angle is 90° less that of x/y.
        long angle;
        if (a > b) {
            angle = 90 * UNIT - atanDegrees(ratio(b, a));
        } else {
            angle = atanDegrees(ratio(a, b));
        }
        if (x.mantissa < 0) {
            angle = 180 * UNIT - angle;
        }
        if (y.mantissa < 0) {
            angle = -angle;
        }
        return new Decimal(angle, 9);
    }

    /**
     * @return the square root to nine digits; zero for zero or less
     */
    public static Decimal sqrt(Decimal x) {
        long m = x.mantissa;
        int e = x.exponent;
        if (m <= 0) {
            return new Decimal();
        }
        // m into [10^16, 10^18) with an even exponent, so that its root has nine digits.
        while (m < 100000000000000000L) {
            m *= 10;
            e++;
        }
        while (m >= 1000000000000000000L) {
            m /= 10;
            e--;
        }
        if ((e & 1) != 0) {
            m /= 10;
            e--;
        }
        // Newton's method from above √(Long.MAX_VALUE) falls to the whole root.
        long root = 3037000499L;
        for (long next = (root + m / root) / 2; next < root; next = (root + m / root) / 2) {
            root = next;
        }
        for (e /= 2; e < 0; e++) {
            root *= 10;
        }
        return new Decimal(root, e);
    }

    /**
     * @return the logarithm to base ten of a positive number, to about eight places
     */
    public static Decimal log10(Decimal x) {
        long m = x.mantissa;
        int power = 9 - x.exponent;
        if (m <= 0) {
            return new Decimal();
        }
        // x = m·10^(power-9) with m in [10^9, 10^10): m is the units of a number in [1, 10).
        while (m < UNIT) {
            m *= 10;
            power--;
        }
        while (m >= 10 * UNIT) {
            m /= 10;
            power++;
        }
        // log2 of it: the whole part by halving, then one bit of the fraction per squaring.
        long whole = 0, fraction = 0;
        while (m >= 2 * UNIT) {
            m /= 2;
            whole++;
        }
        for (int bit = 29; bit >= 0; bit--) {
            m = m * m / UNIT;
            if (m >= 2 * UNIT) {
                m /= 2;
                fraction |= 1L << bit;
            }
        }
        long log2 = whole * UNIT + (fraction * UNIT >> 30);
        return new Decimal(power * UNIT + log2 * LOG10_2 / UNIT, 9);
    }

    /**
     * @return the angle as degrees, minutes and seconds, for example -23°19'30"
     */
    public static String formatDegrees(Decimal degrees) {
        long seconds = (Math.abs(toUnits(degrees)) * 36 + 5000000) / 10000000;
        StringBuffer text = new StringBuffer(degrees.mantissa < 0 ? "-" : "");
        text.append(seconds / 3600).append('\u00B0');
        twoDigits(text, seconds / 60 % 60).append('\'');
        return twoDigits(text, seconds % 60).append('"').toString();
    }

    /**
     * @return the angle as hours, minutes and seconds of time, for example 17h36m12s
     */
    public static String formatRightAscension(Decimal degrees) {
        long seconds = (toUnits(normalizeAngle(degrees)) * 24 + 50000000) / 100000000 % 86400;
        StringBuffer text = new StringBuffer().append(seconds / 3600).append('h');
        twoDigits(text, seconds / 60 % 60).append('m');
        return twoDigits(text, seconds % 60).append('s').toString();
    }

    /**
     * appends a number under 100 with two digits
     */
    static StringBuffer twoDigits(StringBuffer text, long value) {
        if (value < 10) {
            text.append('0');
        }
        return text.append(value);
    }

    /**
     * @return x in units, cut toward zero past nine places
     */
    private static long toUnits(Decimal x) {
        long m = x.mantissa;
        for (int e = x.exponent; e > 9; e--) {
            m /= 10;
        }
        for (int e = x.exponent; e < 9; e++) {
            m *= 10;
        }
        return m;
    }

    /**
     * √(1 - x²): zero where rounding has put |x| past one
     */
    private static Decimal cathetus(Decimal x) {
        return sqrt(DecimalMath.subtract(DecimalMath.ONE, DecimalMath.multiply(x, x)));
    }

    /**
     * @param degrees an angle in [0°, 450°) in units
     * @return its sine in units
     */
    private static long sinUnits(long degrees) {
        long sign = 1;
        if (degrees >= 360 * UNIT) {
            degrees -= 360 * UNIT;
        }
        if (degrees >= 180 * UNIT) {
            degrees -= 180 * UNIT;
            sign = -1;
        }
        if (degrees > 90 * UNIT) {
            degrees = 180 * UNIT - degrees;
        }
        long x = radians(degrees), term = x, sum = x;
        for (int n = 2; term != 0; n += 2) {
            term = -term * x / UNIT * x / UNIT / (n * (n + 1));
            sum += term;
        }
        return sign * sum;
    }

    /**
     * @param t a tangent in [0, 1], in units
     * @return its angle in degrees, in units
     */
    private static long atanDegrees(long t) {
        // The series runs in hundredths of units, so that its roundings stay below a unit.
        long offset = 0, x = t * 100;
        if (t > TAN15) {
            // atan t = π/6 + atan((t√3 - 1)/(√3 + t)), whose argument is at most tan 15°.
            long numerator = (divide(t * SQRT3, UNIT) - UNIT) * UNIT, denominator = SQRT3 + t;
            x = numerator / denominator * 100 + divide(numerator % denominator * 100, denominator);
            offset = SIXTH_PI;
        }
        long square = divide(divide(x, 100) * divide(x, 100), UNIT), power = x, sum = x;
        for (int n = 3; power != 0; n += 2) {
            power = -divide(power * square, UNIT);
            sum += divide(power, n);
        }
        sum += offset;
        // radians to degrees: 57.29577951 times
        return divide(sum * 57 + divide(sum * 29577951, 100000000), 100);
    }

    /**
     * @return small/large in units, rounded, for 0 <= small <= large < 10^17
     */
    private static long ratio(long small, long large) {
        long quotient = 0;
        for (int i = 0; i < 9; i++) {
            small *= 10;
            quotient = quotient * 10 + small / large;
            small %= large;
        }
        return small * 2 >= large ? quotient + 1 : quotient;
    }

    /**
     * @return a/b rounded half away from zero, for b > 0
     */
    private static long divide(long a, long b) {
        return (a < 0 ? a - b / 2 : a + b / 2) / b;
    }

    /**
     * @param degrees an angle of at most a few hundred degrees, in units
     * @return in radians, in units
     */
    private static long radians(long degrees) {
        long whole = degrees / UNIT;
        return (whole * 17453292519943L + 500000) / 1000000 + (degrees - whole * UNIT) * 17453293L / UNIT;
    }
}
