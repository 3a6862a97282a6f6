package unnamed;

/**
 * One object of MessierCatalog. Angles and the magnitude are ints of 65536ths (AngleUnits).
 */
public final class MessierObject {
    public final int number, ra, dec, magnitude, type, distance;
    public final String constellation, name;

    public MessierObject(int number, int ra, int dec, int magnitude, int type, int distance,
            String constellation, String name) {
        this.number = number;
        this.ra = ra;
        this.dec = dec;
        this.magnitude = magnitude;
        this.type = type;
        this.distance = distance;
        this.constellation = constellation;
        this.name = name;
    }
}
