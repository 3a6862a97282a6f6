package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The sky chart: the sky over the form's place at the form's time, as seen looking up, with the
 * horizon as a circle, the zenith in the middle, north at the top and east on the left.
 * UpdateTask updates it.
 */
public final class UpdateScreen extends Canvas implements CommandListener {
	/**
	 * shown on the status line while it is not empty; else the place and the time are
	 */
	String status = "";
	private String placeAndTime = "";
	/**
	 * screen points {x, y} of the stars of PaletteTable and then SampleTable, of the Messier
	 * objects, and of the bodies; null for those below the horizon
	 */
	int[][] stars, messier, bodyPoints;
	/**
	 * the bodies of the planet list, as last computed
	 */
	Planet[] bodies;
	int centreX, centreY, radius;

	public UpdateScreen() {
		addCommand(new Command("Location/Time", Command.SCREEN, 1));
		addCommand(new Command("Planet Info", Command.SCREEN, 2));
		addCommand(new Command("Auto Update", Command.SCREEN, 3));
		addCommand(new Command("Help", Command.HELP, 4));
		addCommand(new Command("About", Command.SCREEN, 5));
		addCommand(new Command("Exit", Command.EXIT, 6));
		setCommandListener(this);
	}

	public final void setStatus(String text) {
		status = text;
		repaint();
	}

	/**
	 * Computes the chart for the form's place and time, and repaints it.
	 * @param now first set the form's date and time to now
	 */
	public final void update(boolean now) {
		if (now) {
			LocationFormScreen.dateField.setDate(new Date());
		}
		LocationSettings place = LocationFormScreen.store.getLastLocation();
		Date time = LocationFormScreen.dateField.getDate();
		AstroConstants.setInstant(time, place);
		int line = Font.getDefaultFont().getHeight();
		// room under the circle for the status line, around it for N, E, S and W
		radius = Math.min(getWidth(), getHeight() - line) / 2 - line;
		centreX = getWidth() / 2;
		centreY = (getHeight() - line) / 2;
		PaletteEntry[] first = PaletteTable.entries, second = SampleTable.rows;
		int[][] starPoints = new int[first.length + second.length][];
		for (int i = 0; i < starPoints.length; i++) {
			PaletteEntry star = i < first.length ? first[i] : second[i - first.length];
			starPoints[i] = toScreen(AngleUnits.toDecimalDegrees(star.ra), AngleUnits.toDecimalDegrees(star.dec));
		}
		int[][] messierPoints = new int[MessierCatalog.objects.length][];
		for (int i = 0; i < messierPoints.length; i++) {
			MessierObject object = MessierCatalog.objects[i];
			messierPoints[i] = toScreen(AngleUnits.toDecimalDegrees(object.ra), AngleUnits.toDecimalDegrees(object.dec));
		}
		Planet[] planets = PlanetConstants.computeAll();
		int[][] planetPoints = new int[planets.length][];
		for (int i = 0; i < planets.length; i++) {
			if (planets[i].visible) {
				planetPoints[i] = toScreen(planets[i].azimuth, planets[i].altitude);
			}
		}
		stars = starPoints;
		messier = messierPoints;
		bodies = planets;
		bodyPoints = planetPoints;
		placeAndTime = place.name + " " + format(time);
		repaint();
	}

	/**
	 * @return the screen point of a point of the sky, or null below the horizon
	 */
	private int[] toScreen(Decimal ra, Decimal dec) {
		int[] horizontal = AstroConstants.toHorizontal(ra, dec);
		return horizontal[1] > 0 ? toScreen(horizontal[0], horizontal[1]) : null;
	}

	/**
	 * @param azimuth 65536ths of a degree
	 * @param altitude 65536ths of a degree, above zero
	 * @return the screen point, its distance from the centre growing evenly from the zenith
	 */
	private int[] toScreen(int azimuth, int altitude) {
		int distance = (int) ((long) radius * (90 * 65536 - altitude) / (90 * 65536));
		Decimal angle = AngleUnits.toDecimalDegrees(azimuth);
		return new int[] {centreX - DecimalMath.multiplyByInt(distance, IntMath.sin(angle)).intValue(),
			centreY - DecimalMath.multiplyByInt(distance, IntMath.cos(angle)).intValue()};
	}

	/**
	 * @return the date and time as the form shows them, for example 2026-12-16 20:05
	 */
	private static String format(Date time) {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTime(time);
		StringBuffer text = new StringBuffer().append(calendar.get(Calendar.YEAR)).append('-');
		IntMath.twoDigits(text, calendar.get(Calendar.MONTH) + 1).append('-');
		IntMath.twoDigits(text, calendar.get(Calendar.DAY_OF_MONTH)).append(' ');
		IntMath.twoDigits(text, calendar.get(Calendar.HOUR_OF_DAY)).append(':');
		return IntMath.twoDigits(text, calendar.get(Calendar.MINUTE)).toString();
	}

	protected final void paint(Graphics g) {
		int line = g.getFont().getHeight();
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x3060A0);
		g.drawArc(centreX - radius, centreY - radius, 2 * radius, 2 * radius, 0, 360);
		g.drawLine(centreX - 2, centreY, centreX + 2, centreY);
		g.drawLine(centreX, centreY - 2, centreX, centreY + 2);
		g.drawString("N", centreX, centreY - radius, Graphics.HCENTER | Graphics.BOTTOM);
		g.drawString("S", centreX, centreY + radius, Graphics.HCENTER | Graphics.TOP);
		g.drawString("E", centreX - radius - 2, centreY - line / 2, Graphics.RIGHT | Graphics.TOP);
		g.drawString("W", centreX + radius + 2, centreY - line / 2, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xFFFFFF);
		for (int i = 0; i < stars.length; i++) {
			if (stars[i] != null) {
				g.fillRect(stars[i][0], stars[i][1], 1, 1);
			}
		}
		g.setColor(0x40C0C0);
		for (int i = 0; i < messier.length; i++) {
			if (messier[i] != null) {
				g.drawArc(messier[i][0] - 2, messier[i][1] - 2, 4, 4, 0, 360);
			}
		}
		g.setColor(0xFFE040);
		for (int i = 0; i < bodyPoints.length; i++) {
			if (bodyPoints[i] != null) {
				g.fillArc(bodyPoints[i][0] - 2, bodyPoints[i][1] - 2, 5, 5, 0, 360);
				g.drawString(bodies[i].name, bodyPoints[i][0] + 4, bodyPoints[i][1], Graphics.LEFT | Graphics.BOTTOM);
			}
		}
		g.setColor(0xFFFFFF);
		g.drawString(status.length() > 0 ? status : placeAndTime, 0, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
	}

	public final void commandAction(Command c, Displayable d) {
		Notifier.showMessage(c.getLabel());
	}
}
