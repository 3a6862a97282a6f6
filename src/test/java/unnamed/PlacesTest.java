/*
 * Checks the place store and the location form through the running MIDlet: the default places,
 * saving places from the form's fields, and choosing a place from the list back into the form.
 * fill sets the fields and sends a command the way the phone does; choose sends Location List from
 * the form, selects a row by its text and waits for the form to come back. Every test shares the
 * one store and form, so the starting names and form place are read in the class setup, before
 * this class's tests add or replace places.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.util.RecordStoreImpl;

public class PlacesTest {
    private static String[] freshNames;
    private static String freshFormPlace;

    @BeforeClass
    public static void startOnAFreshStore() throws Exception {
        Phone.start();
        freshNames = LocationFormScreen.store.getLocationNames();
        freshFormPlace = LocationFormScreen.locationField.getString();
    }

    /**
     * Counts exact matches, so a name stored twice shows as 2.
     */
    private static int count(String[] names, String name) {
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fills the form's fields as a user does and gives it a command.
     */
    private static void fill(String name, String longitude, int eastWest, String latitude, int northSouth,
            String zone, String label) {
        LocationFormScreen.locationField.setString(name);
        LocationFormScreen.longitudeField.setString(longitude);
        // For eastWestChoice index 0 is east and 1 west; for northSouthChoice 0 is north and 1
        // south, as the saved signs in the tests below bear out.
        LocationFormScreen.eastWestChoice.setSelectedIndex(eastWest, true);
        LocationFormScreen.latitudeField.setString(latitude);
        LocationFormScreen.northSouthChoice.setSelectedIndex(northSouth, true);
        // The zone is picked by its whole label, such as UTC-3.5; a label not in the list leaves
        // the selection as it was.
        for (int i = 0; i < LocationFormScreen.timeZoneChoice.size(); i++) {
            if (LocationFormScreen.timeZoneChoice.getString(i).equals(zone)) {
                LocationFormScreen.timeZoneChoice.setSelectedIndex(i, true);
            }
        }
        ((LocationFormScreen) LocationFormScreen.getInstance()).commandAction(
                new Command(label, Command.SCREEN, 1), LocationFormScreen.getInstance());
    }

    /**
     * Opens the list from the form and chooses the place.
     */
    private static void choose(String name) throws InterruptedException {
        // fill is given the form's own current values, so only the command has an effect.
        fill(LocationFormScreen.locationField.getString(), LocationFormScreen.longitudeField.getString(),
                LocationFormScreen.eastWestChoice.getSelectedIndex(), LocationFormScreen.latitudeField.getString(),
                LocationFormScreen.northSouthChoice.getSelectedIndex(),
                LocationFormScreen.timeZoneChoice.getString(LocationFormScreen.timeZoneChoice.getSelectedIndex()),
                "Location List");
        // Opening the list takes effect later, so this waits for the list screen before reading
        // its rows.
        List list = (List) Phone.waitFor(LocationListScreen.getInstance());
        for (int i = 0; i < list.size(); i++) {
            // If no row matches, the selection stays where it was and that row is chosen instead.
            if (list.getString(i).equals(name)) {
                list.setSelectedIndex(i, true);
            }
        }
        ((LocationListScreen) list).commandAction(List.SELECT_COMMAND, list);
        // Choosing a row must bring the form back.
        assertSame(LocationFormScreen.getInstance(), Phone.waitFor(LocationFormScreen.getInstance()));
    }

    @Test
    public void aFreshStoreHoldsTheEightDefaultPlaces() {
        // The starting store holds eight places, each named once.
        assertEquals(8, freshNames.length);
        assertEquals(1, count(freshNames, "AliceSprings,AU"));
        assertEquals(1, count(freshNames, "Taipei,TW"));
        assertEquals("Tainan,TW", freshFormPlace);
    }

    @Test
    public void saveOfAPlaceWestAndSouth() {
        // West (1) and south (1) turn the typed positive numbers negative on saving: 43.2 W is
        // stored as -43.2 and 22.9 S as -22.9, and UTC-3.5 as -3.5.
        fill("Rio,BR", "43.2", 1, "22.9", 1, "UTC-3.5", "Save");
        LocationSettings saved = LocationFormScreen.store.getLocation("Rio,BR");
        assertEquals("-43.2", saved.longitude.toString());
        assertEquals("-22.9", saved.latitude.toString());
        assertEquals("-3.5", saved.timeZone.toString());
        // Saving also makes this the last place, the one update reads for the chart.
        assertEquals("Rio,BR", LocationFormScreen.store.getLastLocation().name);
        ((LocationListScreen) LocationListScreen.getInstance()).open();
        // The reopened list must show the new place exactly once.
        assertEquals(1, count(names((List) LocationListScreen.getInstance()), "Rio,BR"));
    }

    @Test
    public void saveOfAKnownNameReplacesIt() {
        // Saving under a name already stored replaces that place, and the new longitude 121.5 is
        // the one kept.
        fill("Taipei,TW", "121.5", 0, "25.05", 0, "UTC+8", "Save");
        String[] names = LocationFormScreen.store.getLocationNames();
        assertEquals(1, count(names, "Taipei,TW"));
        assertEquals("121.5", LocationFormScreen.store.getLocation("Taipei,TW").longitude.toString());
    }

    @Test
    public void savingAndListingLeaveNoListenerOnTheStore() throws Exception {
        // MicroEmulator's store keeps a listener for each enumeration that is kept updated.
        Field field = RecordStoreImpl.class.getDeclaredField("recordListeners");
        field.setAccessible(true);
        Vector listeners = (Vector) field.get(RecordStore.openRecordStore("msc_loc", false));
        int before = listeners.size();
        fill("Lima,PE", "77.0", 1, "12.0", 1, "UTC-5", "Save");
        ((LocationListScreen) LocationListScreen.getInstance()).open();
        // A save and a listing together must leave as many listeners as before, so neither may
        // leave a kept-updated enumeration behind.
        assertEquals(before, listeners.size());
    }

    @Test
    public void choosingAPlacePutsItInTheForm() throws Exception {
        // Any fixed instant serves; choosing a place must not change the form's date.
        Date held = new Date(1766000000000L);
        LocationFormScreen.dateField.setDate(held);
        choose("AliceSprings,AU");
        assertEquals("AliceSprings,AU", LocationFormScreen.locationField.getString());
        // The stored latitude -23.7 comes back as 23.7 with south (index 1) selected, and the
        // positive longitude as east (index 0).
        assertEquals("133.87", LocationFormScreen.longitudeField.getString());
        assertEquals(0, LocationFormScreen.eastWestChoice.getSelectedIndex());
        assertEquals("23.7", LocationFormScreen.latitudeField.getString());
        assertEquals(1, LocationFormScreen.northSouthChoice.getSelectedIndex());
        assertEquals("UTC+9.5", zone());
        assertEquals(held, LocationFormScreen.dateField.getDate());
        assertEquals("AliceSprings,AU", LocationFormScreen.store.getLastLocation().name);
        // Each zone is found whole: UTC+1 is not UTC+10, UTC-11 is the last of the list.
        LocationFormScreen.store.addLocation("Lagos,NG", "3.4", "6.5", "1");
        LocationFormScreen.store.addLocation("Pago Pago,AS", "-170.7", "-14.3", "-11");
        choose("Lagos,NG");
        assertEquals("UTC+1", zone());
        choose("Pago Pago,AS");
        assertEquals("UTC-11", zone());
        // The stored -170.7 selects west, index 1.
        assertEquals(1, LocationFormScreen.eastWestChoice.getSelectedIndex());
    }

    @Test
    public void anEmptyLongitudeStillOpens() throws Exception {
        // An empty longitude is accepted on saving, and the place can still be chosen afterwards.
        fill("Greenwich,UK", "", 1, "51.48", 0, "UTC+0", "Save");
        choose("Greenwich,UK");
        assertEquals("Greenwich,UK", LocationFormScreen.locationField.getString());
        // Empty text reads as zero, as NumbersTest shows, and prints back as 0.
        assertEquals("0", LocationFormScreen.longitudeField.getString());
    }

    /**
     * The label of the zone the form has selected.
     */
    private static String zone() {
        return LocationFormScreen.timeZoneChoice.getString(LocationFormScreen.timeZoneChoice.getSelectedIndex());
    }

    /**
     * The rows of a list as text, for count.
     */
    private static String[] names(List list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.getString(i);
        }
        return names;
    }
}
