/*
 * Checks that the "Auto Update" message turns autoScroll on, and that after "Exit" the preferences
 * loaded back from the store still have it on, with eight flags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsTest {
    @Test
    public void autoUpdateIsFlippedAndKeptByExit() throws Exception {
        Phone.start();
        // Confirming the flag starts false shows that the later true comes from the message.
        assertFalse(Notifier.settings.autoScroll);
        Notifier.showMessage("Auto Update");
        assertTrue(Notifier.settings.autoScroll);
        Notifier.showMessage("Exit");
        SettingsFlags saved = LocationFormScreen.store.loadPref();
        assertTrue(saved.autoScroll);
        assertEquals(8, saved.flags.length);
    }
}
