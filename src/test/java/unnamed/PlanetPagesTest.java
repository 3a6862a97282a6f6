/*
 * Checks the astronomy against reference positions, and the planet pages against the form.
 * setInstant fixes the time and place in AstroConstants, and computeAll then gives each body's
 * equatorial and horizontal coordinates, compared row by row with the tables here. A body counts
 * as visible exactly when its altitude is above zero. Kepler's equation is tested on a made-up
 * orbit, and the last test opens pages in the running MIDlet and reads numbers out of their text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class PlanetPagesTest {
    /**
     * the reference positions of ../shared/DESIGN.md: body, RA, Dec, distance, altitude, azimuth
     */
    private static final Object[][] TAIPEI = {
        {"Sun", 264.049, -23.325, 0.98419, -37.83, 259.01},
        {"Moon", 346.332, -3.606, 61.7, 41.68, 239.43},
        {"Mercury", 254.275, -22.943, 1.40365, -46.48, 262.35},
        {"Venus", 217.651, -11.766, 0.53680, -73.02, 319.35},
        {"Mars", 159.663, 11.546, 1.04268, -31.55, 56.91},
        {"Jupiter", 149.521, 13.323, 4.80465, -22.56, 62.00},
        {"Saturn", 8.302, 0.839, 9.13362, 60.13, 218.70},
        {"Uranus", 60.814, 20.585, 18.50872, 58.09, 90.91},
        {"Neptune", 2.037, -0.627, 29.73666, 55.13, 226.28},
        {"Pluto", 307.328, -23.403, 36.41495, -0.63, 244.33}};
    /**
     * Reference rows for a second place south of the equator, in the same columns as TAIPEI, for
     * the bodies listed.
     */
    private static final Object[][] ALICE_SPRINGS = {
        {"Sun", 90.056, 23.438, 1.01621, 41.09, 343.58},
        {"Moon", 27.995, 14.895, 57.5, 6.80, 289.58},
        {"Mars", 154.551, 11.786, 1.85395, 28.76, 60.30},
        {"Jupiter", 92.798, 23.268, 6.15661, 41.90, 346.78},
        {"Saturn", 2.274, -1.404, 9.55156, -9.67, 264.15}};

    /**
     * @return the wall-clock time that the form would hold
     */
    static Date wallClock(int year, int month, int day, int hour, int minute) {
        // clear drops the current seconds and milliseconds, so two calls for the same minute give
        // equal Dates; the JVM's default zone is used, as the chart's own formatting does.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months count from 0, so month 12 is set as 11.
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTime();
    }

    /**
     * Builds a place directly, without going through the store or the form.
     */
    static LocationSettings place(String name, String longitude, String latitude, String zone) {
        LocationSettings place = new LocationSettings();
        place.name = name;
        place.longitude = new Decimal(longitude);
        place.latitude = new Decimal(latitude);
        place.timeZone = new Decimal(zone);
        return place;
    }

    private static double value(Decimal x) {
        return Double.parseDouble(x.toString());
    }

    private static void assertAngle(String what, double expected, double actual, double tolerance) {
        // Brings the difference into -180 to 180, so angles across 0 compare as close: actual 0.1
        // against 359.9 gives ((-359.8 % 360) + 540) % 360 - 180 = 0.2.
        double difference = ((actual - expected) % 360 + 540) % 360 - 180;
        assertEquals(what, 0, difference, tolerance);
    }

    private static void assertPositions(Object[][] reference) {
        Planet[] bodies = PlanetConstants.computeAll();
        for (int r = 0; r < reference.length; r++) {
            Object[] row = reference[r];
            Planet body = null;
            for (int b = 0; b < bodies.length; b++) {
                // Finds the body by name; a name computeAll does not give leaves body null and
                // fails on the next line.
                if (bodies[b].name.equals(row[0])) {
                    body = bodies[b];
                }
            }
            double tolerance = row[0].equals("Moon") ? 0.2 : 0.1;
            assertAngle(row[0] + " RA", (Double) row[1], value(body.rightAscension), tolerance);
            assertEquals(row[0] + " Dec", (Double) row[2], value(body.declination), tolerance);
            // Distance must be within 1% of the reference value.
            assertEquals(row[0] + " distance", (Double) row[3], value(body.geocentricDistance), (Double) row[3] / 100);
            // altitude and azimuth are ints in 65536ths of a degree, so dividing by 65536.0 gives
            // degrees.
            assertEquals(row[0] + " altitude", (Double) row[4], body.altitude / 65536.0, 0.3);
            assertAngle(row[0] + " azimuth", (Double) row[5], body.azimuth / 65536.0, 0.3);
            // Visibility must follow the altitude's sign exactly, which is what the chart uses to
            // decide which bodies to draw.
            assertEquals(body.altitude > 0, body.visible);
        }
    }

    @Test
    public void positionsAtTaipei() {
        // 20:00 at zone 8 is 12:00 UT; setInstant must be called before localSiderealTime or
        // computeAll are read.
        AstroConstants.setInstant(wallClock(2026, 12, 16, 20, 0), place("Taipei,TW", "121.30", "25.03", "8"));
        // Local sidereal time is in degrees and must be within 0.01°.
        assertAngle("LST", 26.447, value(AstroConstants.localSiderealTime), 0.01);
        assertPositions(TAIPEI);
    }

    @Test
    public void positionsAtAliceSprings() {
        // South latitude is given as a negative number, -23.7.
        AstroConstants.setInstant(wallClock(2025, 6, 21, 13, 30), place("AliceSprings,AU", "133.87", "-23.7", "9.5"));
        assertPositions(ALICE_SPRINGS);
    }

    @Test
    public void keplersEquationIsSolvedForAnEccentricOrbit() {
        // e = 0.5 and M = 285°. In the program's angles the mean longitude is M + 90° (375°, so 15°),
        // and the eccentric anomaly found must satisfy E + 57.29577951°·e·cos E = M + 90°.
        Planet body = new Planet("Planet");
        body.setElements(new Decimal(90), new Decimal(90), new Decimal(90), DecimalMath.ONE, new Decimal("0.5"),
                new Decimal(375));
        body.computeOrbit();
        double anomaly = value(body.eccentricAnomaly);
        // 28.647889757 is 57.29577951 × 0.5, so the left side is E + 57.29577951·e·cos E, which
        // must come to 15° within 0.001°.
        assertAngle("Kepler", 15, anomaly + 28.647889757 * Math.cos(Math.toRadians(anomaly)), 0.001);
    }

    /**
     * @return the page that the planet list shows for the body
     */
    private static String page(String body) throws InterruptedException {
        // The screen showing before is kept so waitForChange can tell when the page has replaced
        // it.
        Displayable before = Notifier.display.getCurrent();
        Notifier.showMessage(body);
        Displayable page = Phone.waitForChange(before);
        assertEquals(body, page.getTitle());
        return ((StringItem) ((HelpForm) page).get(0)).getText();
    }

    /**
     * @return the number after the label on a page, up to its unit
     */
    private static double number(String page, String label) {
        // Reads from just after the label for as long as the characters are digits, a minus or a
        // point, so a following unit or space ends the number.
        int start = page.indexOf(label) + label.length();
        int end = start;
        while ("-0123456789.".indexOf(page.charAt(end)) >= 0) {
            end++;
        }
        return Double.parseDouble(page.substring(start, end));
    }

    @Test
    public void pagesForTheFormsPlaceAndTime() throws Exception {
        // Starts the phone itself, since this test may run before any other class has done so.
        Phone.start();
        // Same place and form time as ChartTest, so the pages describe the instant of the TAIPEI
        // table.
        LocationFormScreen.store.addLocation("Taipei,TW", "121.30", "25.03", "8");
        LocationFormScreen.dateField.setDate(wallClock(2026, 12, 16, 20, 0));
        assertTrue(page("Saturn").indexOf("[Visible Now]") >= 0);
        String sun = page("Sun");
        assertTrue(sun.indexOf("[Not Visible Now]") >= 0);
        // The Sun's ecliptic longitude must be near 264.54° within 1°.
        assertEquals(264.54, number(sun, "-Ecliptic LON: "), 1);
        String moon = page("Moon");
        assertEquals(81.5, number(moon, "-Elongation: "), 1.5);
        // The Moon must be about 81.5° from the Sun and its phase near 43.
        assertEquals(43, number(moon, "-Phase: "), 3);
        // Jupiter, far beyond the Sun, must show a phase of at least 98.
        assertTrue(number(page("Jupiter"), "-Phase: ") >= 98);
        assertTrue(Math.abs(number(page("Saturn"), "-Tilt of Rings: ")) < 28.1);
        // The expected value is 3.28 divided by Pluto's distance of 36.41 from the table, within
        // 0.05.
        assertEquals(3.28 / 36.41, number(page("Pluto"), "-Equatorial Diameter: "), 0.05);
    }
}
