package unnamed;

/**
 * One star of the chart's tables (PaletteTable, SampleTable). Angles and the magnitude are ints
 * of 65536ths (AngleUnits).
 */
public final class PaletteEntry {
    public final int ra, dec, magnitude;

    public PaletteEntry(int ra, int dec, int magnitude) {
        this.ra = ra;
        this.dec = dec;
        this.magnitude = magnitude;
    }
}
