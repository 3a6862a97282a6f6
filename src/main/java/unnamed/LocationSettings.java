package unnamed;

/**
 * A stored place, as StoreManager reads it from the record store.
 */
public final class LocationSettings {
    public String name;
    /**
     * degrees, east and north positive
     */
    public Decimal longitude, latitude;
    /**
     * hours ahead of UTC
     */
    public Decimal timeZone;
}
