/*
 * Edits one stored place: a name, a longitude and a latitude, each shown as an unsigned number
 * plus a hemisphere choice, a time zone from a fixed popup, and a date and time. The constructor
 * fills the items from store.getLastLocation(). Save or Done writes them back through
 * store.addLocation with the signs put back, so a stored value goes through the form unchanged.
 * The items are static, so whichever form was built last owns the fields that commandAction and
 * reload read. getInstance hands out one shared form, and reload replaces that form.
 */
package unnamed;

import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
* User interface slot for setting longitude, latitude and timezone.
*/
public final class LocationFormScreen extends Form
implements CommandListener {

	/**
	 * Must stay above instance. Static initializers run in textual order, and the constructor
	 * reads the store.
	 */
	public static StoreManager store=new StoreManager();
	private static Displayable instance = new LocationFormScreen();

	/**
	 * Static fields: each new form overwrites them. Code that holds an older form still sees the
	 * newest form's items here.
	 */
	public static TextField locationField, longitudeField, latitudeField;
	public static ChoiceGroup eastWestChoice, northSouthChoice, timeZoneChoice;
	public static DateField dateField;

	/**
	 * instance is already built while the class initializes, so the null branch runs only if
	 * instance has been cleared.
	 */
	public static synchronized Displayable getInstance(){
		if(instance == null) {
			instance = new LocationFormScreen();
		}
		return instance;
	}
	/**
	 * Builds the form anew from the last place stored, keeping the date and time it held.
	 */
	public static synchronized Displayable reload(){
		// The date must be read before the constructor runs, because the constructor replaces
		// dateField with a new field set to the current time.
		Date held = dateField.getDate();
		instance = new LocationFormScreen();
		dateField.setDate(held);
		return instance;
	}
	private LocationFormScreen(){
		super("Location/Time");
		LocationSettings place=store.getLastLocation();
		String lon, lat;

	    locationField = new TextField("Location", place.name, 30, TextField.ANY);
		lon=place.longitude.toString();
		eastWestChoice = new ChoiceGroup("Hemisphere(E/W):", ChoiceGroup.EXCLUSIVE);
		eastWestChoice.append("East", null);
		eastWestChoice.append("West", null);
		// A stored longitude of "-12.5" is shown as "12.5" with West selected. On save, West
		// (index 1) puts the "-" back.
		if(lon.charAt(0) == '-') {
			lon=lon.substring(1);
			eastWestChoice.setSelectedIndex(0, false);
			eastWestChoice.setSelectedIndex(1, true);
		} else {
			eastWestChoice.setSelectedIndex(0, true);
			eastWestChoice.setSelectedIndex(1, false);
		}

		longitudeField = new TextField("Longitude", lon, 10, TextField.DECIMAL);
		lat=place.latitude.toString();
		northSouthChoice = new ChoiceGroup("Hemisphere(N/S):", ChoiceGroup.EXCLUSIVE);
		northSouthChoice.append("North", null);
		northSouthChoice.append("South", null);
		if(lat.charAt(0) == '-') {
			lat=lat.substring(1);
			northSouthChoice.setSelectedIndex(0, false);
			northSouthChoice.setSelectedIndex(1, true);
		} else {
			northSouthChoice.setSelectedIndex(0, true);
			northSouthChoice.setSelectedIndex(1, false);
		}

		latitudeField = new TextField("Latitude", lat, 10, TextField.DECIMAL);

	    // Indices 0–17 hold the 18 "UTC+" labels and 18–30 hold the 13 "UTC-" labels. The boundary
	    // 18 is used both in the search below and in commandAction.
	    timeZoneChoice = new ChoiceGroup("TimeZone", ChoiceGroup.POPUP);
		timeZoneChoice.append("UTC+0",null);
		timeZoneChoice.append("UTC+1",null);
		timeZoneChoice.append("UTC+2",null);
		timeZoneChoice.append("UTC+3",null);
		timeZoneChoice.append("UTC+3.5",null);
		timeZoneChoice.append("UTC+4",null);
		timeZoneChoice.append("UTC+5",null);
		timeZoneChoice.append("UTC+5.5",null);
		timeZoneChoice.append("UTC+6",null);
		timeZoneChoice.append("UTC+7",null);
		timeZoneChoice.append("UTC+8",null);
		timeZoneChoice.append("UTC+9",null);
		timeZoneChoice.append("UTC+9.5",null);
		timeZoneChoice.append("UTC+10",null);
		timeZoneChoice.append("UTC+10.5",null);
		timeZoneChoice.append("UTC+11",null);
		timeZoneChoice.append("UTC+11.5",null);
		timeZoneChoice.append("UTC+12",null);
		timeZoneChoice.append("UTC-1",null);
		timeZoneChoice.append("UTC-2",null);
		timeZoneChoice.append("UTC-2.5",null);
		timeZoneChoice.append("UTC-3",null);
		timeZoneChoice.append("UTC-3.5",null);
		timeZoneChoice.append("UTC-4",null);
		timeZoneChoice.append("UTC-5",null);
		timeZoneChoice.append("UTC-6",null);
		timeZoneChoice.append("UTC-7",null);
		timeZoneChoice.append("UTC-8",null);
		timeZoneChoice.append("UTC-9",null);
		timeZoneChoice.append("UTC-10",null);
		timeZoneChoice.append("UTC-11",null);

		// A zone string that contains "-" is searched only among the negative labels, and any
		// other zone only among the positive ones. If nothing matches, the popup keeps its default
		// selection.
		int lo=0,hi=0;
		if(place.timeZone.toString().indexOf("-")<0){
			lo=0;
			hi=18;
		} else{
			lo=18;
			hi=31;
		}
		for(int i=lo;i<hi;i++) {
			// The label less "UTC+" (or "UTC") must be the whole zone, as commandAction saves it:
			// "1" is UTC+1, not UTC+10.
			if(timeZoneChoice.getString(i).substring(lo==0 ? 4 : 3).equals(place.timeZone.toString())) {
				timeZoneChoice.setSelectedIndex(i,true);
			}
		}

		append(locationField);
		append(longitudeField);
		append(eastWestChoice);
		append(latitudeField);
		append(northSouthChoice);
		append(timeZoneChoice);
		// The date is shown in the device's default time zone, not the zone chosen above, and it
		// starts at the current time.
		dateField = new DateField("Date and Time", DateField.DATE_TIME, TimeZone.getDefault());
		dateField.setDate(new java.util.Date());
		append(dateField);
	    addCommand(new Command("Help", Command.ITEM, 1));
	    addCommand(new Command("Location List", Command.ITEM, 1));
	    addCommand(new Command("Set Date/Time to NOW", Command.ITEM, 1));
	    addCommand(new Command("Save", Command.ITEM, 1));
	    addCommand(new Command("Done", Command.BACK, 1));
		setCommandListener(this);
	}
	public final void commandAction(Command c, Displayable d){
		if (c.getLabel().equals("Save") || c.getLabel().equals("Done")) {
			String lon,lat,zone;
			lon=longitudeField.getString();
			if(eastWestChoice.getSelectedIndex()==1)
				lon="-"+lon;
			lat=latitudeField.getString();
			if(northSouthChoice.getSelectedIndex()==1)
				lat="-"+lat;
			// Positive labels lose "UTC+" and negative labels lose only "UTC", so the minus sign
			// is kept: "UTC+5.5" saves "5.5" and "UTC-2.5" saves "-2.5", which matches what the
			// constructor searches for.
			if(timeZoneChoice.getSelectedIndex()<18)
				zone=timeZoneChoice.getString(timeZoneChoice.getSelectedIndex()).substring(4);
			else
				zone=timeZoneChoice.getString(timeZoneChoice.getSelectedIndex()).substring(3);

			store.addLocation(locationField.getString(),lon,lat,zone);


		} else if (c.getLabel().equals("Location List")) {
			((LocationListScreen)LocationListScreen.
			getInstance()).open();
		} else if(c.getLabel().equals("Set Date/Time to NOW"))
			dateField.setDate(new java.util.Date());
		// This runs for every command, Save and Done included, after that command's own work.
		Notifier.showMessage(c.getLabel());
	}
}
