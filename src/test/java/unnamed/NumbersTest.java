/*
 * Checks the fixed-point arithmetic the astronomy code rests on: Decimal parsing and printing,
 * DecimalMath across operands of different scale, IntMath's trigonometry in degrees, roots,
 * logarithms and powers, and the text of angles. Results go back through Decimal.toString to a
 * double and must match within 1e-7 unless exact text is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NumbersTest {
    private static double value(Decimal x) {
        // Goes through the decimal text, so a wrong toString also fails the numeric checks.
        return Double.parseDouble(x.toString());
    }

    private static void assertNear(double expected, Decimal actual) {
        assertEquals(expected, value(actual), 1e-7);
    }

    @Test
    public void decimalTextInAndOut() {
        assertEquals("-0.36", new Decimal("-0.36").toString());
        assertEquals("0.00000000000022", new Decimal("0.00000000000022").toString());
        assertEquals("133.87", new Decimal("133.87").toString());
        assertEquals("8", new Decimal("8").toString());
        assertEquals("0.05", new Decimal(5, 2).toString());
        // Empty text and a lone minus sign both read as zero.
        assertEquals("0", new Decimal("").toString());
        assertEquals("0", new Decimal("-").toString());
        // intValue truncates toward zero: -23.7 gives -23, where floor below gives the next lower
        // integer.
        assertEquals(-23, new Decimal("-23.7").intValue());
    }

    @Test
    public void decimalMathAcrossScales() {
        assertNear(3.75, DecimalMath.add(new Decimal("1.5"), new Decimal("2.25")));
        assertNear(-0.75, DecimalMath.subtract(new Decimal("1.5"), new Decimal("2.25")));
        assertNear(3.75, DecimalMath.multiply(new Decimal("1.5"), new Decimal("2.5")));
        // Mixes seven decimal places with none: -0.0000003 × 40000 = -0.012.
        assertNear(-0.012, DecimalMath.multiply(new Decimal("-0.0000003"), new Decimal(40000)));
        assertNear(0.25, DecimalMath.divide(new Decimal(1), new Decimal(4)));
        assertNear(-2.5, DecimalMath.divide(new Decimal("10"), new Decimal("-4.0")));
        // Division by a zero of any scale returns null rather than throwing.
        assertNull(DecimalMath.divide(new Decimal(1), new Decimal("0.0")));
        // 1.2355 to two places is 1.24 because the dropped 0.0055 rounds up; the negative case
        // below rounds by magnitude to -1.24.
        assertEquals("1.24", DecimalMath.round(new Decimal("1.2355"), 2).toString());
        assertEquals("-3", DecimalMath.floor(new Decimal("-2.5")).toString());
    }

    /**
     * Fails if these take over 5 s, as well as on a wrong result.
     */
    @Test(timeout = 5000)
    public void decimalMathAtTheEdgesOfALong() {
        // 10^9 × 10^9 = 10^18 still fits a long, whose limit is about 9.2e18, so the product must
        // come back exact.
        assertEquals("1000000000000000000", DecimalMath.multiply(new Decimal(1000000000L), new Decimal(1000000000L)).toString());
        // Held with nine decimals the sum would be about 1.2e20 as a scaled long, past that limit;
        // the expected text keeps six places, about 1.2e17.
        assertEquals("123456789012.123456", DecimalMath.add(new Decimal(123456789012L), new Decimal("0.123456789")).toString());
        assertEquals("-1.24", DecimalMath.round(new Decimal("-1.2355"), 2).toString());
    }

    @Test
    public void trigonometryInDegrees() {
        assertNear(0.5, IntMath.sin(new Decimal(30)));
        assertNear(-0.5, IntMath.cos(new Decimal(240)));
        assertNear(-1, IntMath.tan(new Decimal(-45)));
        // atan2 takes y then x and gives the angle in its own quadrant: (2.5, -2.5) lies in the
        // second so 135°, (-0.866, -0.5) in the third so -120°.
        assertNear(45, IntMath.atan2(new Decimal(1), new Decimal(1)));
        assertNear(135, IntMath.atan2(new Decimal("2.5"), new Decimal("-2.5")));
        assertNear(-120, IntMath.atan2(new Decimal("-0.866025404"), new Decimal("-0.5")));
        assertNear(-30, IntMath.atan2(new Decimal("-0.5"), new Decimal("0.866025404")));
        // With x zero (new Decimal()) and y positive the angle is 90°, with no division by x.
        assertNear(90, IntMath.atan2(new Decimal(3), new Decimal()));
        assertNear(30, IntMath.asin(new Decimal("0.5")));
        assertNear(120, IntMath.acos(new Decimal("-0.5")));
        // normalizeAngle brings any angle into 0 to 360: -30 becomes 330, and 725 - 720 = 5.
        assertNear(330, IntMath.normalizeAngle(new Decimal(-30)));
        assertNear(5, IntMath.normalizeAngle(new Decimal(725)));
    }

    @Test
    public void rootsAndLogarithms() {
        assertNear(1.414213562, IntMath.sqrt(new Decimal(2)));
        assertNear(0.0110905365, IntMath.sqrt(new Decimal("0.000123")));
        assertNear(3, IntMath.log10(new Decimal(1000)));
        assertNear(-1.462180905, IntMath.log10(new Decimal("0.0345")));
        assertEquals(100000L, IntMath.pow(10, 5));
    }

    @Test
    public void angleText() {
        // Degrees print as degrees, minutes and seconds with the sign kept: 0.325° = 19.5′ =
        // 19′30″.
        assertEquals("-23\u00B019'30\"", IntMath.formatDegrees(new Decimal("-23.325")));
        // Right ascension in degrees is divided by 15: 264.049 / 15 = 17.60327 h, which is
        // 17h36m11.76s and prints as 17h36m12s.
        assertEquals("17h36m12s", IntMath.formatRightAscension(new Decimal("264.049")));
        // 359.9999° is 23h59m59.976s; rounded to the second it reaches 24h and wraps to 0h00m00s.
        assertEquals("0h00m00s", IntMath.formatRightAscension(new Decimal("359.9999")));
        // AngleUnits reads 65536ths of a degree: 5481284 / 65536 = 83.63776.
        assertNear(83.637756347, AngleUnits.toDecimalDegrees(5481284));
    }
}
