package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
* The stored places by name; choosing one makes it the form's place.
*/
public final class LocationListScreen extends List implements CommandListener {
	private static Displayable instance;

	public static synchronized Displayable getInstance(){
		if (instance == null) instance = new LocationListScreen();
		return instance;
	}
	private LocationListScreen(){
		super("Location List", List.IMPLICIT);
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}
	/**
	 * Fills the list with the names of the stored places.
	 */
	public final void open(){
		deleteAll();
		String[] names = LocationFormScreen.store.getLocationNames();
		for (int i = 0; i < names.length; i++) {
			append(names[i], null);
		}
	}
	public final void commandAction(Command c, Displayable d){
		if (c == List.SELECT_COMMAND) {
			// Stored again, the chosen place is the last one, which the form is built from.
			LocationSettings place = LocationFormScreen.store.getLocation(getString(getSelectedIndex()));
			LocationFormScreen.store.addLocation(place.name, place.longitude.toString(),
					place.latitude.toString(), place.timeZone.toString());
			LocationFormScreen.reload();
			Notifier.showMessage("Location/Time");
		} else
			Notifier.showMessage(c.getLabel());
	}
}
