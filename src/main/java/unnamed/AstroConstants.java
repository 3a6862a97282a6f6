package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The instant and the place that the planet pages and the chart are computed for, and what
 * follows from them: the day number, the obliquity, the local sidereal time, and the altitude and
 * azimuth of a point of the sky.
 */
public final class AstroConstants {
    /**
     * the constant of aberration, 20.49552", in degrees
     */
    public static final Decimal aberrationConstant = new Decimal("0.0056932");
    /**
     * days from 2000 Jan 0.0 UT
     */
    public static Decimal dayNumber;
    /**
     * Julian centuries from J2000.0
     */
    public static Decimal julianCenturies;
    /**
     * the obliquity of the ecliptic of date, degrees
     */
    public static Decimal obliquity;
    /**
     * the local sidereal time and the place's latitude, degrees
     */
    public static Decimal localSiderealTime, latitude;
    private static Decimal sinLatitude, cosLatitude;

    /**
     * Sets the instant and place from the Location/Time form: its date and time, and the place
     * last stored.
     */
    public static void fromForm() {
        setInstant(LocationFormScreen.dateField.getDate(), LocationFormScreen.store.getLastLocation());
    }

    /**
     * @param wallClock the date and time as the phone shows them, read as the time at the place
     * @param place the place, whose time zone gives UT
     */
    public static void setInstant(Date wallClock, LocationSettings place) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(wallClock);
        int y = calendar.get(Calendar.YEAR), m = calendar.get(Calendar.MONTH) + 1;
        long days = 367L * y - 7 * (y + (m + 9) / 12) / 4 + 275 * m / 9
                + calendar.get(Calendar.DAY_OF_MONTH) - 730530;
        long seconds = days * 86400 + calendar.get(Calendar.HOUR_OF_DAY) * 3600
                + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)
                - DecimalMath.multiplyByInt(3600, place.timeZone).intValue();
        dayNumber = DecimalMath.divide(new Decimal(seconds), new Decimal(86400));
        julianCenturies = DecimalMath.divide(DecimalMath.subtract(dayNumber, new Decimal("1.5")),
                new Decimal(36525));
        obliquity = DecimalMath.subtract(new Decimal("23.4393"),
                DecimalMath.multiply(new Decimal("0.0000003563"), dayNumber));
        // LST = the Sun's mean longitude (its M + w) + 180° + 15° an hour of UT + longitude.
        Decimal sunMeanLongitude = DecimalMath.add(new Decimal("638.9874"),
                DecimalMath.multiply(new Decimal("0.985647352"), dayNumber));
        Decimal dayFraction = DecimalMath.subtract(dayNumber, DecimalMath.floor(dayNumber));
        localSiderealTime = IntMath.normalizeAngle(DecimalMath.add(DecimalMath.add(sunMeanLongitude,
                new Decimal(180)), DecimalMath.add(DecimalMath.multiplyByInt(360, dayFraction),
                place.longitude)));
        latitude = place.latitude;
        sinLatitude = IntMath.sin(latitude);
        cosLatitude = IntMath.cos(latitude);
    }

    /**
     * @return the local sidereal time as hours, minutes and seconds
     */
    public static String getLocalSiderealTime() {
        return IntMath.formatRightAscension(localSiderealTime);
    }

    /**
     * @param ra right ascension, degrees
     * @param dec declination, degrees
     * @return {azimuth (from north through east), altitude} in 65536ths of a degree
     */
    public static int[] toHorizontal(Decimal ra, Decimal dec) {
        Decimal hourAngle = DecimalMath.subtract(localSiderealTime, ra);
        Decimal sinDec = IntMath.sin(dec), cosDec = IntMath.cos(dec), cosH = IntMath.cos(hourAngle);
        Decimal sinAlt = DecimalMath.add(DecimalMath.multiply(sinDec, sinLatitude),
                DecimalMath.multiply(DecimalMath.multiply(cosDec, cosLatitude), cosH));
        // The point in the horizon's frame: x toward the south, y toward the west.
        Decimal x = DecimalMath.subtract(DecimalMath.multiply(DecimalMath.multiply(cosH, cosDec),
                sinLatitude), DecimalMath.multiply(sinDec, cosLatitude));
        Decimal y = DecimalMath.multiply(IntMath.sin(hourAngle), cosDec);
        Decimal azimuth = IntMath.normalizeAngle(DecimalMath.add(IntMath.atan2(y, x), new Decimal(180)));
        return new int[] {DecimalMath.multiplyByInt(65536, azimuth).intValue(),
                DecimalMath.multiplyByInt(65536, IntMath.asin(sinAlt)).intValue()};
    }
}
