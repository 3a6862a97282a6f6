package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. Every screen hands its commands to showMessage, which shows the next screen by the
 * command's label.
 */
public final class Notifier extends MIDlet {
	private static final String HELP = "Sky chart: the sky above the place at the time of the"
		+ " Location/Time form, looking up: the circle is the horizon, north at the top, east on"
		+ " the left, the zenith in the middle. Dots are stars, rings Messier objects, named marks"
		+ " the Sun, the Moon and the planets.\n"
		+ "Location/Time: the place (longitude, latitude, time zone) and the date and time."
		+ " Save stores the place; Done stores it and shows the chart for it; Set Date/Time to NOW;"
		+ " Location List chooses a stored place.\n"
		+ "Planet Info: choose a body to read its position, distance, size, phase and magnitude"
		+ " for the form's place and time.\n"
		+ "Auto Update: on, the chart moves to the present time every minute; the setting is kept.\n"
		+ "About: version and licence. Exit: saves the settings and quits.";

	private static Notifier midlet;
	static Display display;
	static SettingsFlags settings;
	static UpdateScreen chart;
	private static Timer timer;
	private static UpdateTask task;
	/**
	 * the screen last shown, and the one that a help form or a planet page returns to
	 */
	private static Displayable shown, helpReturn;

	public Notifier() {
	}

	protected final void startApp() {
		if (midlet != null) {
			return;
		}
		midlet = this;
		display = Display.getDisplay(this);
		settings = LocationFormScreen.store.loadPref();
		if (settings == null) {
			settings = new SettingsFlags();
			settings.setFlags(new boolean[8]);
		}
		new BacklightFlasher(display);
		chart = new UpdateScreen();
		chart.update(false);
		setScreen(chart);
		timer = new Timer();
		schedule();
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		LocationFormScreen.store.savePref(settings);
	}

	/**
	 * Shows the screen that a command leads to.
	 * @param label the command's label, or the name of a body chosen in the planet list
	 */
	public static void showMessage(String label) {
		if (label.equals("Location/Time")) {
			setScreen(LocationFormScreen.getInstance());
		} else if (label.equals("Planet Info")) {
			setScreen(PlanetListScreen.getInstance());
		} else if (label.equals("Auto Update")) {
			settings.autoScroll = !settings.autoScroll;
			task.cancel();
			schedule();
		} else if (label.equals("Help")) {
			helpReturn = shown;
			setScreen(new HelpForm(HELP));
		} else if (label.equals("About")) {
			// An alert shown alone returns to the screen under it when dismissed.
			display.setCurrent(LicenseAlert.getInstance());
		} else if (label.equals("Exit")) {
			timer.cancel();
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
		} else if (label.equals("Done")) {
			chart.update(false);
			setScreen(chart);
		} else if (label.equals("Location List")) {
			setScreen(LocationListScreen.getInstance());
		} else if (label.equals("Back")) {
			if (shown instanceof HelpForm) {
				setScreen(helpReturn);
			} else if (shown == LocationListScreen.getInstance()) {
				setScreen(LocationFormScreen.getInstance());
			} else {
				setScreen(chart);
			}
		} else if (!label.equals("Save") && !label.equals("Set Date/Time to NOW")) {
			// a body of the planet list: its page (Save and Set Date/Time keep the form)
			AstroConstants.fromForm();
			Planet[] bodies = PlanetConstants.computeAll();
			for (int i = 0; i < bodies.length; i++) {
				if (bodies[i].name.equals(label)) {
					HelpForm page = new HelpForm(bodies[i].output.toString());
					page.setTitle(label);
					helpReturn = shown;
					setScreen(page);
				}
			}
		}
	}

	private static void setScreen(Displayable next) {
		shown = next;
		display.setCurrent(next);
	}

	private static void schedule() {
		task = new UpdateTask(chart, settings.autoScroll);
		timer.schedule(task, 60000, 60000);
	}
}
