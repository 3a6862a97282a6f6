/*
 * Checks the sky chart that UpdateScreen computes, on the real MIDlet that Phone starts once in
 * this JVM. Three of the tests store Taipei and set the form's wall-clock time through atTaipei,
 * then call update(false) so the chart uses the form's time rather than now. They then read the
 * chart's point arrays, compare its bodies with the planet pages, and paint it into an off-screen
 * image. The last test runs UpdateTask with auto update off and then on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChartTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    /**
     * @return the chart updated for Taipei at 2026-12-16 12:00 UT
     */
    private static UpdateScreen atTaipei() {
        LocationFormScreen.store.addLocation("Taipei,TW", "121.30", "25.03", "8");
        // 20:00 on a clock at zone 8 is the 12:00 UT named above, the same instant PlanetPagesTest
        // checks its Taipei positions against.
        LocationFormScreen.dateField.setDate(PlanetPagesTest.wallClock(2026, 12, 16, 20, 0));
        Notifier.chart.update(false);
        return Notifier.chart;
    }

    /**
     * Maps a chart index back to its star the way update lays the stars out: PaletteTable entries
     * first, then SampleTable rows, so index first.length is SampleTable.rows[0].
     */
    private static PaletteEntry star(int i) {
        PaletteEntry[] first = PaletteTable.entries;
        return i < first.length ? first[i] : SampleTable.rows[i - first.length];
    }

    @Test
    public void starsAboveTheHorizonOnly() {
        UpdateScreen chart = atTaipei();
        int polar = 0;
        for (int i = 0; i < chart.stars.length; i++) {
            int dec = star(i).dec;
            // dec is in 65536ths of a degree. At about 25° N, a star within 5° of the pole never
            // drops below 25 - 5 = 20° of altitude, so it must have a point, and with north at the
            // top that point lies above the centre.
            if (dec > 85 * 65536) {
                assertNotNull(chart.stars[i]);
                assertTrue(chart.stars[i][1] < chart.centreY);
                polar++;
            } else if (dec < -70 * 65536) {
                assertNull(chart.stars[i]);
            }
        }
        // Makes sure the loop did find polar stars to check.
        assertTrue(polar > 0);
        assertEquals(MessierCatalog.objects.length, chart.messier.length);
    }

    @Test
    public void theBodiesDrawnAreThoseVisibleOnTheirPages() throws Exception {
        UpdateScreen chart = atTaipei();
        for (int i = 0; i < chart.bodies.length; i++) {
            String name = chart.bodies[i].name;
            Displayable before = Notifier.display.getCurrent();
            Notifier.showMessage(name);
            HelpForm page = (HelpForm) Phone.waitForChange(before);
            String text = ((StringItem) page.get(0)).getText();
            // A body's page must say [Visible Now] exactly when the chart draws it; the body's
            // name is the failure message.
            assertEquals(name, text.indexOf("[Visible Now]") >= 0, chart.bodyPoints[i] != null);
        }
        // Index 6 is Saturn in the planet list (NavigationTest selects it there), about 60° up at
        // this instant by PlanetPagesTest's table, so it must be drawn.
        assertNotNull(chart.bodyPoints[6]);
        assertNull(chart.bodyPoints[0]);
    }

    @Test
    public void paintingLeavesMarksOnTheBackground() {
        UpdateScreen chart = atTaipei();
        Image image = Image.createImage(chart.getWidth(), chart.getHeight());
        // paint is protected but reachable from this package; painting into an Image gives pixels
        // that can be counted.
        chart.paint(image.getGraphics());
        int[] pixels = new int[chart.getWidth() * chart.getHeight()];
        image.getRGB(pixels, 0, chart.getWidth(), 0, 0, chart.getWidth(), chart.getHeight());
        int black = 0, white = 0, yellow = 0;
        for (int i = 0; i < pixels.length; i++) {
            int colour = pixels[i] & 0xFFFFFF;
            black += colour == 0 ? 1 : 0;
            white += colour == 0xFFFFFF ? 1 : 0;
            yellow += colour == 0xFFE040 ? 1 : 0;
        }
        // The black background must cover over half the screen; star dots and text are white
        // (0xFFFFFF) and the bodies yellow (0xFFE040).
        assertTrue(black > pixels.length / 2);
        assertTrue(white > 100);
        assertTrue(yellow > 10);
    }

    @Test
    public void updateTaskMovesTheChartToNowOnlyWhenOn() {
        UpdateScreen chart = Notifier.chart;
        // A time in the past, so a move to now is plain to see.
        Date past = PlanetPagesTest.wallClock(2025, 6, 21, 13, 30);
        LocationFormScreen.dateField.setDate(past);
        int[][] stars = chart.stars;
        // With the flag off the task must leave the form's time alone and not recompute: update
        // always builds a new stars array, so the same array object means no update ran.
        new UpdateTask(chart, false).run();
        assertEquals(past, LocationFormScreen.dateField.getDate());
        assertSame(stars, chart.stars);
        new UpdateTask(chart, true).run();
        // The form's time must now be within 120000 ms, two minutes, of the system clock.
        assertTrue(Math.abs(LocationFormScreen.dateField.getDate().getTime() - System.currentTimeMillis()) < 120000);
        assertFalse(stars == chart.stars);
        // An empty status makes the chart show the place and time on its status line.
        assertEquals("", chart.status);
    }
}
