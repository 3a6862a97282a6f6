package unnamed;

/**
 * The catalogue's angle unit: the star tables, the Messier catalogue and Planet.azimuth and
 * altitude hold angles (and magnitudes) as ints of 65536ths of a degree.
 */
public final class AngleUnits {
    /**
     * @param value 65536ths of a degree, for example 5481284
     * @return the same angle in degrees, to nine places (83.637756347)
     */
    public static Decimal toDecimalDegrees(int value) {
        return new Decimal(value * 1000000000L / 65536, 9);
    }
}
