/*
 * Shows a fixed list of ten bodies, from the Sun to Pluto, as one lazily created shared screen.
 * Every command is passed to Notifier.showMessage, carrying either the selected entry's text or
 * the command's own label.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
* User interface slot for selecting a planet.
*/
public final class PlanetListScreen extends List implements CommandListener {
	private static Displayable instance;
	public static synchronized Displayable getInstance(){
		if ( instance == null )	instance=new PlanetListScreen();
		return instance;
	}
	private PlanetListScreen(){
		super("Planet Info", List.IMPLICIT);

		append("Sun", null);
		append("Moon", null);
		append("Mercury", null);
		append("Venus",null);
		append("Mars", null);
		append("Jupiter", null);
		append("Saturn", null);
		append("Uranus", null);
		append("Neptune", null);
		append("Pluto", null);
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}
	public final void commandAction(Command c, Displayable d){
		if (c.getLabel().equals("")) {
			// For the label tested above, the selected entry's name is sent instead of the command
			// label.
			String selected = getString(getSelectedIndex());
			Notifier.showMessage(selected);
		} else
			Notifier.showMessage(c.getLabel());
	}
}
