/*
 * Drives the MIDlet's screens through their commands, as the phone would, and checks which screen
 * each command shows. Display.setCurrent takes effect later, so every step waits through Phone,
 * either for the screen expected or, when a command makes a new screen each time, for any change.
 * The chart, form, list and planet screens are singletons fetched through getInstance, which is
 * what lets assertSame compare them. The walk runs in one test because each step starts from the
 * screen the step before left showing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class NavigationTest {
    private static Displayable first;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        // Whatever shows once start has settled is kept here, so the first test can check it was
        // the chart.
        first = Phone.waitFor(Notifier.chart);
    }

    @Test
    public void startShowsTheChartWithTheSettings() {
        assertSame(Notifier.chart, first);
        // The chart is already computed at start: over 2000 star points from both star tables
        // together.
        assertEquals(8, Notifier.settings.flags.length);
        assertTrue(Notifier.chart.stars.length > 2000);
    }

    @Test
    public void everyCommandLeadsToItsScreen() throws Exception {
        Displayable chart = Notifier.chart, form = LocationFormScreen.getInstance(),
                places = LocationListScreen.getInstance(), planets = PlanetListScreen.getInstance();
        assertSame(form, command(chart, "Location/Time", form));
        assertSame(form, command(form, "Save", form));
        assertSame(form, command(form, "Set Date/Time to NOW", form));
        // Help builds a new form, so there is no instance to wait for; null makes command wait for
        // any change.
        Displayable help = command(form, "Help", null);
        assertEquals("Help", help.getTitle());
        assertSame(form, command(help, "Back", form));
        assertSame(places, command(form, "Location List", places));
        assertSame(form, command(places, "Back", form));
        assertSame(chart, command(form, "Done", chart));
        assertSame(planets, command(chart, "Planet Info", planets));
        ((List) planets).setSelectedIndex(6, true);
        ((CommandListener) planets).commandAction(List.SELECT_COMMAND, planets);
        // Selecting row 6 and sending SELECT_COMMAND, as the phone's select key does, opens that
        // body's page; row 6 is Saturn.
        Displayable page = Phone.waitForChange(planets);
        assertTrue(page instanceof HelpForm);
        assertEquals("Saturn", page.getTitle());
        assertSame(planets, command(page, "Back", planets));
        assertSame(chart, command(planets, "Back", chart));
        help = command(chart, "Help", null);
        assertTrue(help instanceof HelpForm);
        assertSame(chart, command(help, "Back", chart));
        // About shows the single LicenseAlert instance.
        assertSame(LicenseAlert.getInstance(), command(chart, "About", LicenseAlert.getInstance()));
    }

    /**
     * Gives a screen a command as the phone does, and waits for the screen it leads to.
     * @param expected that screen, or null for a new one
     */
    private static Displayable command(Displayable screen, String label, Displayable expected)
            throws InterruptedException {
        ((CommandListener) screen).commandAction(new Command(label, Command.SCREEN, 1), screen);
        // waitFor gives up after 5 s and returns whatever is shown, so it is the assertSame at
        // each call that fails on a wrong screen.
        return expected == null ? Phone.waitForChange(screen) : Phone.waitFor(expected);
    }
}
